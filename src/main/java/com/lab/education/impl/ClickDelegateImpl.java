package com.lab.education.impl;

import android.view.KeyEvent;
import android.view.View;

/**
 * ClickDelegate for one view. A confirm key held down (a repeated key-down) is a long press;
 * released otherwise it is a click. The first key-down goes on to the view's own key listener and
 * key handling; the repeats and the release are the delegate's.
 */
public class ClickDelegateImpl implements ClickDelegate {

    private static final float PRESS_SCALE = 0.95f;
    private static final long PRESS_DURATION = 100;

    private final View view;
    private View scaleView;
    private boolean scaleDisable;

    private View.OnClickListener onClickListener;
    private View.OnLongClickListener onLongClickListener;
    private OnUpClickListener onUpClickListener;

    private boolean pressed;
    private boolean longChecked;
    private boolean longPressed;
    private float restoreScaleX = 1f;
    private float restoreScaleY = 1f;

    public ClickDelegateImpl(View view) {
        this.view = view;
        this.scaleView = view;
    }

    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent event) {
        if (!isConfirmKey(event.getKeyCode()) || !view.isEnabled()) {
            return false;
        }
        // A focused descendant handles its own keys.
        if (view.hasFocus() && !view.isFocused()) {
            return false;
        }
        if (onClickListener == null && onLongClickListener == null && onUpClickListener == null) {
            return false;
        }
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (!pressed) {
                pressed = true;
                longChecked = false;
                longPressed = false;
                pressAnimation(true);
            }
            // A held key is offered once as a long press; when the listener takes it, the
            // release is no click.
            if (!longChecked && onLongClickListener != null
                    && (event.getRepeatCount() > 0 || event.isLongPress())) {
                longChecked = true;
                longPressed = onLongClickListener.onLongClick(view);
            }
            return event.getRepeatCount() > 0;
        } else if (event.getAction() == KeyEvent.ACTION_UP) {
            // A release whose press went to another view is not a click here.
            if (!pressed) {
                return false;
            }
            boolean wasLong = longPressed;
            // The view saw the key-down: its pressed state and pending long press end here.
            view.setPressed(false);
            view.cancelLongPress();
            pressAnimation(false);
            pressed = false;
            longChecked = false;
            longPressed = false;
            if (!wasLong) {
                if (onClickListener != null) {
                    onClickListener.onClick(view);
                }
                if (onUpClickListener != null) {
                    onUpClickListener.onUpClick(view);
                }
            }
            return true;
        }
        return false;
    }

    private static boolean isConfirmKey(int keyCode) {
        return keyCode == KeyEvent.KEYCODE_DPAD_CENTER
                || keyCode == KeyEvent.KEYCODE_ENTER
                || keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER;
    }

    private void pressAnimation(boolean down) {
        if (scaleDisable || scaleView == null) {
            return;
        }
        scaleView.animate().cancel();
        if (down) {
            restoreScaleX = scaleView.getScaleX();
            restoreScaleY = scaleView.getScaleY();
            scaleView.animate().scaleX(restoreScaleX * PRESS_SCALE).scaleY(restoreScaleY * PRESS_SCALE)
                    .setDuration(PRESS_DURATION).start();
        } else {
            scaleView.animate().scaleX(restoreScaleX).scaleY(restoreScaleY)
                    .setDuration(PRESS_DURATION).start();
        }
    }

    @Override
    public void setScaleView(View scaleView) {
        this.scaleView = scaleView;
    }

    @Override
    public void setScaleDisable(boolean scaleDisable) {
        this.scaleDisable = scaleDisable;
    }

    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        this.onClickListener = listener;
    }

    @Override
    public void setOnLongClickListener(View.OnLongClickListener listener) {
        this.onLongClickListener = listener;
    }

    @Override
    public void setOnUpClickListener(OnUpClickListener listener) {
        this.onUpClickListener = listener;
    }
}
