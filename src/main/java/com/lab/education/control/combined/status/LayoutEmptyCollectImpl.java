package com.lab.education.control.combined.status;

import android.content.Context;
import android.view.View;

import com.lab.education.R;
import com.zenderex.gamma.callback.GammaCallback;

/**
 * Empty page of the collection and record lists. Its button acts like a click on the page, which
 * those lists answer by going to the home screen.
 */
public class LayoutEmptyCollectImpl extends GammaCallback {

    @Override
    protected int onCreateView() {
        return R.layout.layout_empty_collect;
    }

    @Override
    protected void onViewCreate(Context context, View view) {
        super.onViewCreate(context, view);
        View button = view.findViewById(R.id.layout_empty_exit);
        button.setOnClickListener(v -> view.performClick());
    }
}
