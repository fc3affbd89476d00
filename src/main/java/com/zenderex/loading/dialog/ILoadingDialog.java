/*
 * Contract for a loading indicator that is backed by a dialog and configured through chained
 * calls.
 */
package com.zenderex.loading.dialog;

import android.app.Dialog;

import com.zenderex.loading.ILoading;

public interface ILoadingDialog extends ILoading {

    Dialog create();

    ILoadingDialog setCancelable(boolean cancelable);

    ILoadingDialog setMessage(CharSequence message);
}
