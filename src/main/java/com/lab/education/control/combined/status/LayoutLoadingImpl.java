package com.lab.education.control.combined.status;

import android.content.Context;
import android.view.View;

import com.lab.education.R;
import com.lab.education.control.combined.LoadingView;
import com.zenderex.gamma.callback.GammaCallback;

/**
 * Full-page loading: the content stays hidden while it shows.
 */
public class LayoutLoadingImpl extends GammaCallback {

    private LoadingView loadingView;

    @Override
    protected int onCreateView() {
        return R.layout.layout_loading;
    }

    @Override
    protected void onViewCreate(Context context, View view) {
        super.onViewCreate(context, view);
        loadingView = view.findViewById(R.id.layout_base_viewer_loading_lav);
    }

    @Override
    public void onAttach(Context context, View view) {
        super.onAttach(context, view);
        if (loadingView != null) {
            loadingView.show();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (loadingView != null) {
            loadingView.stop();
        }
    }

    @Override
    public boolean getSuccessVisible() {
        return false;
    }
}
