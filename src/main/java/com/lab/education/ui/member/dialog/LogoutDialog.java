/*
 * Shows a full-screen logout confirmation with a cancel and a confirm text button. Cancel only
 * dismisses the dialog, while confirm first calls the listener given to the constructor and then
 * dismisses. Each focused button is drawn in fake bold, so the current focus stays visible.
 */
package com.lab.education.ui.member.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.lab.education.R;
import com.lab.education.ui.base.BusinessBaseDialog;
import com.lab.education.util.BitmapUtil;

/**
 * 登出 dialog
 */
public class LogoutDialog extends BusinessBaseDialog implements View.OnClickListener {
    private TextView cancelTv;
    private TextView confirmTv;
    /**
     * Called without a null check when confirm is clicked, so it must be non-null.
     */
    private OnLogoutDialogListener onLogoutDialogListener;

    public LogoutDialog(Context context, OnLogoutDialogListener onLogoutDialogListener) {
        super(context);
        this.onLogoutDialogListener = onLogoutDialogListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_logout);
        BitmapUtil.setLargeBackground(findViewById(R.id.dialog_logout_root_view), R.drawable.img_exit_logins);

        Window window = getWindow();
        if (window != null) {
            // Runs after setContentView so the window exists, and makes it cover the whole screen
            // instead of wrapping the content.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        cancelTv = findViewById(R.id.dialog_logout_cancel_tv);
        cancelTv.setOnClickListener(this);
        cancelTv.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Bold follows focus: it is set on gaining focus and cleared on losing it.
                // invalidate forces a redraw, because changing the paint alone does not repaint
                // the view.
                cancelTv.getPaint().setFakeBoldText(hasFocus);
                cancelTv.invalidate();
            }
        });
        confirmTv = findViewById(R.id.dialog_logout_tv);
        confirmTv.setOnClickListener(this);
        confirmTv.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                confirmTv.getPaint().setFakeBoldText(hasFocus);
                confirmTv.invalidate();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_logout_cancel_tv:
                dismiss();
                break;
            case R.id.dialog_logout_tv:
                // Notifies the listener before dismissing; the default branch ignores clicks from
                // any other view.
                onLogoutDialogListener.onConfirmBtmClicked();
                dismiss();
                break;
            default:
                break;
        }
    }

    public interface OnLogoutDialogListener {
        void onConfirmBtmClicked();
    }
}
