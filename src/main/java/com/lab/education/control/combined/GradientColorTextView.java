/*
 * Text view with three looks, switched by changing its paint. focus, select and defaults each
 * store a state and call applyState, which rebuilds the look from that state. The selected look's
 * gradient runs across the view's width. So it can be built only once the width is known, and it
 * is rebuilt on each size change while selected.
 */
package com.lab.education.control.combined;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;

import com.lab.education.control.view.FitTextView;

/**
 * Tab title with three looks: focused (bold, white), selected (bold, blue-to-green gradient)
 * and default (plain, dimmed white).
 */
public class GradientColorTextView extends FitTextView {

    private static final int STATE_DEFAULT = 0;
    private static final int STATE_FOCUS = 1;
    private static final int STATE_SELECT = 2;

    private static final int COLOR_FOCUS = Color.WHITE;
    private static final int COLOR_DEFAULT = Color.parseColor("#99FFFFFF");
    private static final int GRADIENT_START = Color.parseColor("#2FA0E3");
    private static final int GRADIENT_END = Color.parseColor("#1CC2C1");

    /**
     * applyState is not called in the constructors, so the view keeps the look its attributes gave
     * until one of the three methods runs.
     */
    private int state = STATE_DEFAULT;

    public GradientColorTextView(Context context) {
        super(context);
    }

    public GradientColorTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GradientColorTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void focus() {
        state = STATE_FOCUS;
        applyState();
    }

    public void select() {
        state = STATE_SELECT;
        applyState();
    }

    public void defaults() {
        state = STATE_DEFAULT;
        applyState();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A tab selected before layout has width 0 and gets the plain start colour. When its size
        // first becomes, say, 200 px, this builds the gradient from x=0 to x=200.
        if (state == STATE_SELECT) {
            applyState();
        }
    }

    private void applyState() {
        switch (state) {
            case STATE_FOCUS:
                // A shader overrides the paint colour, so the selected gradient must be cleared or
                // the white would not show.
                getPaint().setShader(null);
                getPaint().setFakeBoldText(true);
                setTextColor(COLOR_FOCUS);
                break;
            case STATE_SELECT:
                getPaint().setFakeBoldText(true);
                // The text colour shows where the gradient cannot yet be sized.
                setTextColor(GRADIENT_START);
                int width = getWidth();
                if (width > 0) {
                    // CLAMP keeps the end colour for any text drawn past the width.
                    getPaint().setShader(new LinearGradient(0, 0, width, 0,
                            GRADIENT_START, GRADIENT_END, Shader.TileMode.CLAMP));
                } else {
                    getPaint().setShader(null);
                }
                break;
            default:
                getPaint().setShader(null);
                getPaint().setFakeBoldText(false);
                setTextColor(COLOR_DEFAULT);
                break;
        }
        // Shader and bold changes on the paint do not redraw the view by themselves.
        invalidate();
    }
}
