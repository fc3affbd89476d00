package com.lab.education.control.combined.status;

import android.content.Context;
import android.view.View;

import com.lab.education.R;
import com.zenderex.gamma.callback.GammaCallback;

/**
 * Empty page: a picture, a message and a button that reloads the page like a click on the page
 * itself.
 */
public class LayoutEmptyDataImpl extends GammaCallback {

    @Override
    protected int onCreateView() {
        return R.layout.layout_empty_data;
    }

    @Override
    protected void onViewCreate(Context context, View view) {
        super.onViewCreate(context, view);
        View button = view.findViewById(R.id.layout_empty_exit);
        button.setOnClickListener(v -> view.performClick());
    }
}
