/*
 * Supplies LoadingDialog instances to the loading library's DialogFactory, with no animation style
 * and with messages ignored.
 */
package com.lab.education.control.combined.loading;

import android.content.Context;

import com.zenderex.loading.factory.DialogFactory;

public class LoadingFactory implements DialogFactory<LoadingDialog> {

    @Override
    public LoadingDialog onCreateDialog(Context context) {
        LoadingDialog dialog = new LoadingDialog(context);
        // Overrides the true that the LoadingDialog constructor sets.
        dialog.setCancelable(false);
        return dialog;
    }

    @Override
    public int getAnimateStyleId() {
        return 0;
    }

    @Override
    public void setMessage(LoadingDialog dialog, CharSequence message) {

    }

}
