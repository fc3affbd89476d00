/*
 * Image view that spins its drawable endlessly between show and stop, one full turn per second
 * around its centre. It uses a ring drawable when none was set.
 */
package com.lab.education.control.combined;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import com.lab.education.R;
import com.lab.education.control.view.FitImageView;

/**
 * Loading indicator: its image turns round while shown. Callers set the visibility themselves.
 */
public class LoadingView extends FitImageView {

    private static final long TURN_DURATION = 1000;

    /**
     * Stays true between show and stop, so repeated show calls do not restart the turn from 0
     * degrees.
     */
    private boolean running;

    public LoadingView(Context context) {
        super(context);
        init();
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Runs after super, so a drawable given in XML is kept and only a missing one is replaced.
        if (getDrawable() == null) {
            setImageResource(R.drawable.appctl_loading_ring);
        }
    }

    public void show() {
        if (running) {
            return;
        }
        running = true;
        // Pivots of 0.5 relative to the view itself put the turning point at its centre.
        RotateAnimation rotate = new RotateAnimation(0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(TURN_DURATION);
        rotate.setInterpolator(new LinearInterpolator());
        rotate.setRepeatCount(Animation.INFINITE);
        // From 0 to 360 degrees, restarting joins each turn to the next without a visible jump.
        rotate.setRepeatMode(Animation.RESTART);
        startAnimation(rotate);
    }

    public void stop() {
        running = false;
        clearAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Detaching stops the animation and resets running, so show works again after the view is
        // re-attached.
        stop();
        super.onDetachedFromWindow();
    }
}
