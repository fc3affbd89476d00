package com.lab.education.control.combined.loading;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.lab.education.R;
import com.lab.education.control.combined.LoadingView;
import com.lab.education.ui.base.BaseDialog;

public class LoadingDialog extends BaseDialog {

    private LoadingView mDialogBaseViewerLoadingLav;

    public LoadingDialog(@NonNull Context context) {
        this(context, R.style.DialogBaseStyle2);
    }

    public LoadingDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        Window window = getWindow();
        if (window != null) {
            // These are passed as the window size, not as window flags.
            window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow != null ? dialogWindow.getAttributes() : null;
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.CENTER);
            // The current window attributes are applied again, keeping the gravity set
            // just above.
            dialogWindow.setAttributes(lp);
        }
        setCancelable(true);
        setCanceledOnTouchOutside(false);//点击窗口外面是否消失
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The content view is set before super.onCreate so the base class can already find the
        // inflated views.
        setContentView(R.layout.dialog_loading);
        super.onCreate(savedInstanceState);
        mDialogBaseViewerLoadingLav = findViewById(R.id.dialog_base_viewer_loading_lav);

        mDialogBaseViewerLoadingLav.show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The loading view exists only after onCreate, so it is skipped when dismiss comes before
        // the dialog was shown.
        if (mDialogBaseViewerLoadingLav != null) {
            mDialogBaseViewerLoadingLav.stop();
        }
    }

    @Override
    public void show() {
        super.show();
    }
}
