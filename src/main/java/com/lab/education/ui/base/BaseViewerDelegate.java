/*
 * Customises the default viewer delegate: loading dialogs come from LoadingDialog with the app's
 * LoadingFactory, and string toasts go through ToastUtils.showShort. All other behaviour comes
 * from ViewerDelegateDefault.
 */
package com.lab.education.ui.base;

import android.content.Context;

import com.dalsaria.mvparchitecture.viewer.ViewerDelegateDefault;
import com.lab.education.control.combined.loading.LoadingFactory;
import com.zenderex.loading.dialog.LoadingDialog;
import com.zenderex.tyrant.util.ToastUtils;

public class BaseViewerDelegate extends ViewerDelegateDefault {


    public BaseViewerDelegate(Context context) {
        super(context);
    }

    @Override
    public void showLoadingDialog(String message) {
        LoadingDialog.make(context(), new LoadingFactory())
                .show();
    }

    @Override
    public void cancelLoadingDialog() {
        // Cancels through a static call, so this delegate keeps no reference to the dialog it
        // showed.
        LoadingDialog.cancel();
    }

    @Override
    public void showToast(String message) {
        ToastUtils.showShort(message);
    }
}
