package com.lab.education.control.combined.status;

import android.content.Context;
import android.view.View;

import com.lab.education.R;
import com.zenderex.gamma.callback.GammaCallback;

/**
 * Error page: a picture, a message and a retry button. The button reloads the page like a click
 * on the page itself.
 */
public class LayoutErrorImpl extends GammaCallback {

    @Override
    protected int onCreateView() {
        return R.layout.layout_error;
    }

    @Override
    protected void onViewCreate(Context context, View view) {
        super.onViewCreate(context, view);
        View retry = view.findViewById(R.id.layout_error_exit_exit);
        retry.setOnClickListener(v -> view.performClick());
    }
}
