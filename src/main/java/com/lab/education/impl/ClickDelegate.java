package com.lab.education.impl;

import android.view.KeyEvent;
import android.view.View;

/**
 * Turns confirm-key presses (DPAD_CENTER / ENTER) on a view into click, long-click and key-up
 * callbacks, with a short press animation on the scale view.
 */
public interface ClickDelegate {

    boolean dispatchKeyEventPreIme(KeyEvent event);

    void setScaleView(View scaleView);

    void setScaleDisable(boolean scaleDisable);

    void setOnClickListener(View.OnClickListener listener);

    void setOnLongClickListener(View.OnLongClickListener listener);

    void setOnUpClickListener(OnUpClickListener listener);

    /**
     * Called when the confirm key is released after a press that was not a long press.
     */
    interface OnUpClickListener {
        void onUpClick(View view);
    }
}
