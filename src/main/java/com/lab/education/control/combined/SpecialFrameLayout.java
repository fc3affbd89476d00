package com.lab.education.control.combined;

import android.content.Context;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import com.lab.education.control.layout.FitFrameLayout;
import com.lab.education.impl.ClickDelegate;
import com.lab.education.impl.ClickDelegateImpl;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * FitFrameLayout whose confirm-key presses and touch clicks both go through a ClickDelegateImpl.
 */
public class SpecialFrameLayout extends FitFrameLayout {

    //按键与点击事件统一交给代理处理
    private ClickDelegateImpl clickDelegate;

    public SpecialFrameLayout(Context context) {
        super(context);
        init();
    }

    public SpecialFrameLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SpecialFrameLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        clickDelegate = new ClickDelegateImpl(this);
    }

    /**
     * Holds true from a key-down event until the next key event; the click and long-click wrappers
     * read it to skip touches that would be dispatched twice.
     */
    private AtomicBoolean isKey = new AtomicBoolean(false);

    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent event) {
        //为0代表按下，为1代表抬起
        isKey.set(event.getAction() == 0);
        // The delegate gets the first chance at the key; the superclass only sees it when the
        // delegate returns false.
        return clickDelegate.dispatchKeyEventPreIme(event) || super.dispatchKeyEventPreIme(event);
    }

    public void setScaleView(View scaleView) {
        // The field is assigned in every constructor, so the check only matters for calls made
        // from the superclass constructor.
        if (clickDelegate != null) {
            clickDelegate.setScaleView(scaleView);
        }
    }

    public void setClickScaleDisable(boolean scaleDisable) {
        if (clickDelegate != null) {
            clickDelegate.setScaleDisable(scaleDisable);
        }
    }

    @Override
    public void setOnLongClickListener(@Nullable OnLongClickListener l) {
        // The caller's listener goes to the delegate; the view itself only gets a wrapper that
        // turns the long press into key events.
        clickDelegate.setOnLongClickListener(l);
        super.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // A long press during a held key returns false, so the framework keeps treating it
                // as unhandled and does not fire it twice.
                if (isKey.get()) {
                    return false;
                }
                isKey.set(false);
                //长按事件
                KeyEvent down = new KeyEvent(
                        SystemClock.uptimeMillis(),
                        SystemClock.uptimeMillis() - 3000, KeyEvent.ACTION_DOWN,
                        KeyEvent.KEYCODE_DPAD_CENTER, 6);
                clickDelegate.dispatchKeyEventPreIme(down);
                // The matching up event finishes the synthetic press so the delegate does not stay
                // in the pressed state.
                KeyEvent up = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER);
                clickDelegate.dispatchKeyEventPreIme(up);
                return true;
            }
        });
    }

    public void setOnUpClickListener(ClickDelegate.OnUpClickListener l) {
        clickDelegate.setOnUpClickListener(l);
    }

    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        clickDelegate.setOnClickListener(l);
        super.setOnClickListener(view -> {
            //按键按下时已由按键事件处理，不再重复分发
            if (isKey.get()) {
                return;
            }

            isKey.set(false);

            KeyEvent keyDown = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER);
            KeyEvent keyUp = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER);

            //将点击转换为按键事件交给代理处理
            clickDelegate.dispatchKeyEventPreIme(keyDown);
            clickDelegate.dispatchKeyEventPreIme(keyUp);
        });
    }
}
