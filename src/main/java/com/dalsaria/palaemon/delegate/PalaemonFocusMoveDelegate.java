/*
 * Hooks a global focus-change listener onto the container's view tree and handles only the events
 * whose old or new focus lies inside the container. Key events passed to dispatchKeyEvent set the
 * repeat flag that scale reads, so the host must forward keys for held-key scaling to skip the
 * animation. At most one view stays scaled: scaledView goes back to 1 when focus moves to another
 * view, and onDetachedFromWindow resets it at once. The registered flag stops register() from
 * adding the listener twice. Only onDetachedFromWindow clears that flag, so the host must call it
 * for a later attach to register again.
 */
package com.dalsaria.palaemon.delegate;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;

import com.dalsaria.palaemon.helper.PalaemonManager;
import com.dalsaria.palaemon.interfaces.PalaemonScaleView;

/**
 * Follows focus moves inside a container. Each move that enters, leaves or stays inside the
 * container is reported to the OnGlobalFocusChangedListener. A focused PalaemonScaleView whose
 * zoom ratio is neither 0 nor 1 is scaled to that ratio (the previous one back to 1) with the
 * duration and interpolator of PalaemonManager; a held key (repeat) scales without animation.
 */
public class PalaemonFocusMoveDelegate {
    private final ViewGroup mViewGroup;
    private OnGlobalFocusChangedListener onGlobalFocusChangedListener;
    private OnFocusedViewScaleListener onFocusedViewScaleListener;
    /**
     * This delegate draws no frame itself; the flag is kept for a focus painter of the container.
     */
    private boolean drawFocusedBgDisable;
    /**
     * When true, focus moves are still reported, but no view is scaled.
     */
    private boolean scaleBgDisable;
    /**
     * True while a key-down with a repeat count above 0 is in progress; it makes scale jump
     * straight to the ratio instead of animating.
     */
    private boolean keyRepeating;
    private boolean registered;
    /**
     * The view this delegate enlarged and has not yet restored, or null when there is none.
     */
    private View scaledView;

    private final ViewTreeObserver.OnGlobalFocusChangeListener globalFocusChangeListener = new ViewTreeObserver.OnGlobalFocusChangeListener() {
        @Override
        public void onGlobalFocusChanged(View oldFocus, View newFocus) {
            onFocusChanged(oldFocus, newFocus);
        }
    };

    public PalaemonFocusMoveDelegate(ViewGroup viewGroup) {
        mViewGroup = viewGroup;
        // Before attach this lands on the view's floating observer, which the window merges in.
        register();
        mViewGroup.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                register();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    /**
     * Only watches the key; it never consumes it.
     */
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // The first press has repeat count 0 and animates; the auto-repeat events that follow
            // set the scale instantly.
            keyRepeating = event.getRepeatCount() > 0;
        } else if (event.getAction() == KeyEvent.ACTION_UP) {
            keyRepeating = false;
        }
        return false;
    }

    public void onDetachedFromWindow() {
        if (registered) {
            // Unregisters from the current observer; clearing the flag lets the next attach
            // register again.
            mViewGroup.getViewTreeObserver().removeOnGlobalFocusChangeListener(globalFocusChangeListener);
            registered = false;
        }
        if (scaledView != null) {
            // Cancels first, so a running scale animation cannot overwrite the reset to 1.
            scaledView.animate().cancel();
            scaledView.setScaleX(1f);
            scaledView.setScaleY(1f);
            scaledView = null;
        }
    }

    public void setDrawFocusedBgDisable(boolean drawFocusedBgDisable) {
        this.drawFocusedBgDisable = drawFocusedBgDisable;
    }

    public void setScaleBgDisable(boolean scaleBgDisable) {
        this.scaleBgDisable = scaleBgDisable;
    }

    public void setOnGlobalFocusChangedListener(OnGlobalFocusChangedListener onGlobalFocusChangedListener) {
        this.onGlobalFocusChangedListener = onGlobalFocusChangedListener;
    }

    public void setOnFocusedViewScaleListener(OnFocusedViewScaleListener onFocusedViewScaleListener) {
        this.onFocusedViewScaleListener = onFocusedViewScaleListener;
    }

    private void register() {
        if (!registered) {
            mViewGroup.getViewTreeObserver().addOnGlobalFocusChangeListener(globalFocusChangeListener);
            registered = true;
        }
    }

    private void onFocusChanged(View oldFocus, View newFocus) {
        boolean newInside = isInside(newFocus);
        // A move that is wholly outside the container is ignored; a move in, out or within it goes
        // on.
        if (!newInside && !isInside(oldFocus)) {
            return;
        }
        if (onGlobalFocusChangedListener != null) {
            onGlobalFocusChangedListener.onGlobalFocusChanged(oldFocus, newFocus);
        }
        // Restores the previous view even when focus left the container, so no view stays
        // enlarged.
        if (scaledView != null && scaledView != newFocus) {
            scale(scaledView, 1f);
            scaledView = null;
        }
        if (!newInside || !(newFocus instanceof PalaemonScaleView) || scaleBgDisable
                || PalaemonManager.getInstance().isScaleFocusedViewDisable()) {
            return;
        }
        float ratio = ((PalaemonScaleView) newFocus).getOnFocusRatio();
        // 0 and 1 both mean no zoom. For example, a ratio of 1.1 enlarges the view by 10%, while a
        // ratio of 1 leaves it as it is and scaledView stays null.
        if (ratio == 0f || ratio == 1f) {
            return;
        }
        scale(newFocus, ratio);
        scaledView = newFocus;
        if (onFocusedViewScaleListener != null) {
            onFocusedViewScaleListener.onFocusedViewScale(newFocus, ratio);
        }
    }

    private void scale(View view, float ratio) {
        // Stops a half-finished animation, so the new target starts from the view's current scale.
        view.animate().cancel();
        if (keyRepeating) {
            view.setScaleX(ratio);
            view.setScaleY(ratio);
        } else {
            view.animate().scaleX(ratio).scaleY(ratio)
                    .setDuration(PalaemonManager.getInstance().getScaleDuration())
                    .setInterpolator(PalaemonManager.getInstance().getTimeInterpolator())
                    .start();
        }
    }

    private boolean isInside(View view) {
        if (view == null) {
            return false;
        }
        // The container itself counts as inside.
        if (view == mViewGroup) {
            return true;
        }
        ViewParent parent = view.getParent();
        // Walks up the parent chain; a view that is not under the container ends at a null parent
        // and returns false.
        while (parent != null) {
            if (parent == mViewGroup) {
                return true;
            }
            parent = parent.getParent();
        }
        return false;
    }

    public interface OnGlobalFocusChangedListener {
        void onGlobalFocusChanged(View oldFocus, View newFocus);
    }

    public interface OnFocusedViewScaleListener {
        void onFocusedViewScale(View focusedView, float ratio);
    }
}
