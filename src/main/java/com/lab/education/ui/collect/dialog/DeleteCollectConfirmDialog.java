/*
 * Shows a full-screen confirmation dialog with cancel and confirm buttons for deleting collected
 * items. onCreate inflates the layout, stretches the window to match the parent in both directions
 * and registers the dialog as the click handler for both buttons. onClick then either just closes
 * the dialog, or first calls the listener given to the constructor and then closes it.
 */
package com.lab.education.ui.collect.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.lab.education.R;
import com.lab.education.ui.base.BusinessBaseDialog;

public class DeleteCollectConfirmDialog extends BusinessBaseDialog implements View.OnClickListener {
    private OnDeleteCollectConfirmDialogListener onDeleteCollectConfirmDialogListener;
    private TextView cancelTv;
    private TextView confirmTv;

    public DeleteCollectConfirmDialog(@NonNull Context context, OnDeleteCollectConfirmDialogListener onDeleteCollectConfirmDialogListener) {
        super(context);
        this.onDeleteCollectConfirmDialogListener = onDeleteCollectConfirmDialogListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_delete_collect_confirm);
        Window window = getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        // Views are looked up only after setContentView, because findViewById searches the layout
        // inflated there.
        cancelTv = findViewById(R.id.dialog_delete_collect_confirm_cancel_tv);
        cancelTv.setOnClickListener(this);
        confirmTv = findViewById(R.id.dialog_delete_collect_confirm_tv);
        confirmTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_delete_collect_confirm_cancel_tv:
                this.dismiss();
                break;
            // The listener runs before dismiss, while the dialog is still showing; it is not
            // null-checked, so one must be passed to the constructor.
            case R.id.dialog_delete_collect_confirm_tv:
                onDeleteCollectConfirmDialogListener.onConfirmBtmClicked();
                this.dismiss();
                break;
            default:
        }
    }

    public interface OnDeleteCollectConfirmDialogListener {
        /**
         * Confirm Btm Clicked
         */
        void onConfirmBtmClicked();
    }
}
