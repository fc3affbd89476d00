/*
 * Default Viewer delegate that shows one reused, centred, short Toast and one reused
 * ProgressDialog. Both are built lazily on first use from the Context held in mContextRef. Each
 * method does nothing when checkViewer() returns false.
 */
package com.dalsaria.mvparchitecture.viewer;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class ViewerDelegateDefault extends ViewerAbstractDelegate {
    /**
     * One Toast is kept and reused, so a new message replaces the text of the current toast
     * instead of queuing another one.
     */
    private Toast toast;
    private ProgressDialog loadingDialog;

    public ViewerDelegateDefault(Context context) {
        super(context);
    }

    @Override
    public void showToast(String str) {
        if (!checkViewer()) {
            return;
        }
        if (toast == null) {
            // Created with empty text because the real text is set on every call just below.
            toast = android.widget.Toast.makeText(mContextRef.get(), "", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
        }
        toast.setText(str);
        toast.show();
    }

    @Override
    public void showLoadingDialog(String message) {
        if (!checkViewer()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(mContextRef.get());
            // Only touches outside the dialog are blocked from dismissing it; other cancel
            // settings are left at their defaults.
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        loadingDialog.setMessage(message);
        loadingDialog.show();
    }

    @Override
    public void cancelLoadingDialog() {
        if (!checkViewer()) {
            return;
        }
        // Before the first showLoadingDialog no dialog exists yet, so cancelling then does
        // nothing.
        if (loadingDialog != null) {
            loadingDialog.cancel();
        }
    }

}
