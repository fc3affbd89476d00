/*
 * Shows a full-screen prompt with two choices for an interrupted playback. It forwards each choice
 * to the listener given at construction and then closes. The cancel button and the back key both
 * lead to onCancelPlay, and the exit button leads to onExitPlay. The listener is called without a
 * null check, so it must be non-null.
 */
package com.lab.education.ui.play.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.lab.education.R;
import com.lab.education.ui.base.BusinessBaseDialog;

public class InterruptDialog extends BusinessBaseDialog implements View.OnClickListener{

    private OnInterruptDialogListener onInterruptDialogListener;

    public interface OnInterruptDialogListener {
        void onCancelPlay();
        void onExitPlay();
    }

    public InterruptDialog(Context context, OnInterruptDialogListener onInterruptDialogListener) {
        super(context);
        this.onInterruptDialogListener = onInterruptDialogListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_interrupt);
        Window window = getWindow();
        if (window != null) {
            // Stretches the window to fill the screen in both directions, overriding the dialog
            // theme's size. The null check covers a dialog without a window.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }

        // Both buttons share this dialog as their listener, and onClick tells them apart by view
        // id.
        findViewById(R.id.dialog_interrupt_cancel_tv).setOnClickListener(this);
        findViewById(R.id.dialog_interrupt_exit_tv).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_interrupt_cancel_tv:
                // The listener runs before dismiss, so it acts while the dialog is still showing.
                onInterruptDialogListener.onCancelPlay();
                dismiss();
                break;
            case R.id.dialog_interrupt_exit_tv:
                onInterruptDialogListener.onExitPlay();
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back is treated like the cancel button. The key is still passed on to the
                // superclass afterwards, so its default back handling also runs.
                onInterruptDialogListener.onCancelPlay();
                dismiss();
                break;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

}
