package com.lab.education.impl;

import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;

/**
 * Wraps a click or key listener. Clicks that follow the previous one within
 * {@link #CLICK_INTERVAL} ms are dropped, so a double press does not open a screen twice; key
 * events are handed on as they come.
 */
public class KeyProxyListener implements View.OnClickListener, View.OnKeyListener {

    private static final long CLICK_INTERVAL = 300;

    private View.OnClickListener onClickListener;
    private View.OnKeyListener onKeyListener;
    private long lastClickTime;

    public KeyProxyListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public KeyProxyListener(View.OnKeyListener onKeyListener) {
        this.onKeyListener = onKeyListener;
    }

    @Override
    public void onClick(View v) {
        if (onClickListener == null) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        if (lastClickTime != 0 && now - lastClickTime < CLICK_INTERVAL) {
            return;
        }
        lastClickTime = now;
        onClickListener.onClick(v);
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        return onKeyListener != null && onKeyListener.onKey(v, keyCode, event);
    }
}
