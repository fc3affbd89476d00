/*
 * Constraint layout that sends clicks and long presses, from keys or touch alike, through a
 * ClickDelegateImpl. Key events reach the delegate in dispatchKeyEventPreIme. The isKey flag
 * records whether the latest input was a key or a touch. The caller's click and long-click
 * listeners are stored in the delegate, while the view itself gets wrappers. For touch input, the
 * wrappers replay the gesture as DPAD_CENTER down and up events into the delegate. setScaleView
 * and setClickScaleDisable just pass settings on to the delegate.
 */
package com.lab.education.control.view;

import android.content.Context;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.dalsaria.gonzalez.layout.GonConstraintLayout;
import com.lab.education.impl.ClickDelegate;
import com.lab.education.impl.ClickDelegateImpl;

import java.util.concurrent.atomic.AtomicBoolean;

public class FitConstraintLayout extends GonConstraintLayout {

    public FitConstraintLayout(Context context) {
        super(context);
        init();
    }

    public FitConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FitConstraintLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private ClickDelegateImpl clickDelegate;

    /**
     * All three constructors call this, so clickDelegate exists before any listener setter or key
     * dispatch can run.
     */
    private void init() {
        clickDelegate = new ClickDelegateImpl(this);
    }

    /**
     * Set on every pre-IME key event and cleared on every touch event, so the touch wrappers below
     * do nothing while input comes from keys.
     */
    private AtomicBoolean isKey = new AtomicBoolean(false);

    @Override public boolean dispatchKeyEventPreIme(KeyEvent event) {
        isKey.set(true);
        // The delegate sees the key first. The normal pre-IME dispatch runs only when the delegate
        // returns false.
        return clickDelegate.dispatchKeyEventPreIme(event) || super.dispatchKeyEventPreIme(event);
    }

    @Override public boolean dispatchTouchEvent(MotionEvent ev) {
        isKey.set(false);
        return super.dispatchTouchEvent(ev);
    }

    public void setScaleView(View view) {
        if (clickDelegate != null) {
            clickDelegate.setScaleView(view);
        }
    }

    public void setClickScaleDisable(boolean disable) {
        if (clickDelegate != null) {
            clickDelegate.setScaleDisable(disable);
        }
    }

    @Override
    public void setOnLongClickListener(@Nullable OnLongClickListener l) {
        // The caller's listener is kept by the delegate, not by the view. The view's own
        // long-click slot holds the wrapper below.
        clickDelegate.setOnLongClickListener(l);
        super.setOnLongClickListener(new OnLongClickListener() {
            @Override public boolean onLongClick(View view) {
                // When the latest input was a key, the delegate already received it in
                // dispatchKeyEventPreIme. Returning false here leaves the long press unconsumed.
                if (isKey.get()) {
                    return false;
                } else {
                    isKey.set(false);
                    // Touch long presses are replayed as a repeated DPAD_CENTER key press
                    long time = SystemClock.uptimeMillis();
                    // The first KeyEvent argument is downTime and the second is eventTime. So this
                    // down event has downTime now, eventTime 3000 ms earlier, and repeat count 6.
                    long nextTime = SystemClock.uptimeMillis() - 3000;
                    clickDelegate.dispatchKeyEventPreIme(new KeyEvent(time, nextTime, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER, 6));
                    clickDelegate.dispatchKeyEventPreIme(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER));
                    // Returning true marks the long press as handled, so the View framework does
                    // not also perform a click when the touch lifts.
                    return true;
                }
            }
        });
    }

    /**
     * The up-click listener lives only in the delegate; no view-level wrapper is installed for it.
     */
    public void setOnUpClickListener(ClickDelegate.OnUpClickListener l) {
        clickDelegate.setOnUpClickListener(l);
    }

    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        clickDelegate.setOnClickListener(l);
        super.setOnClickListener(new OnClickListener() {
            @Override public void onClick(View v) {
                // A click produced while the latest input was a key is dropped, since that key
                // already went to the delegate.
                if (isKey.get()) {
                    return;
                } else {
                    isKey.set(false);
                    // A touch click becomes a plain DPAD_CENTER down then up pair sent into the
                    // delegate, the same entry point real key presses use.
                    clickDelegate.dispatchKeyEventPreIme(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
                    clickDelegate.dispatchKeyEventPreIme(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER));
                }
            }
        });
    }

}
