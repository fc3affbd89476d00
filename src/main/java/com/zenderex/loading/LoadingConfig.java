/*
 * Supplies the library's default dialog factory, which builds an untitled dialog around the
 * material progress view and sets its message text, hiding the message when it is empty.
 */
package com.zenderex.loading;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zenderex.loading.factory.DialogFactory;
import com.zenderex.loading.factory.MaterialFactory;

/**
 * Default factories of the loading library.
 */
public final class LoadingConfig {

    /**
     * A plain dialog showing the material progress bar layout, with the message under it.
     */
    private static final DialogFactory<Dialog> DEFAULT_DIALOG_FACTORY = new DialogFactory<Dialog>() {
        @Override
        public Dialog onCreateDialog(Context context) {
            Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            FrameLayout root = new FrameLayout(context);
            root.addView(new MaterialFactory().onCreateView(root));
            dialog.setContentView(root);
            // Touches outside the dialog do not dismiss it.
            dialog.setCanceledOnTouchOutside(false);
            return dialog;
        }

        @Override
        public int getAnimateStyleId() {
            return 0;
        }

        @Override
        public void setMessage(Dialog dialog, CharSequence message) {
            // When the content has no view with this id the lookup gives null, and the dialog is
            // left unchanged.
            TextView messageView = (TextView) dialog.findViewById(R.id.loading_progressbar_message);
            if (messageView != null) {
                messageView.setText(message);
                // TextUtils.isEmpty is also true for null, so a null message hides the view
                // instead of leaving blank space.
                messageView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
            }
        }
    };

    private LoadingConfig() {
    }

    public static DialogFactory getDialogFactory() {
        return DEFAULT_DIALOG_FACTORY;
    }
}
