/*
 * Supplies a dialog type: creates it, names its window animation style and writes a message into
 * it.
 */
package com.zenderex.loading.factory;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.StyleRes;

public interface DialogFactory<D extends Dialog> {
    D onCreateDialog(Context context);

    @StyleRes
    int getAnimateStyleId();

    void setMessage(D d, CharSequence message);
}
