/*
 * Loading-state callback for the Gamma status library. It inflates layout_loading_template, starts
 * the LoadingView when the view is created, and stops it on detach. getSuccessVisible returns true
 * for this state.
 */
package com.lab.education.control.combined.status;

import android.content.Context;
import android.view.View;

import com.dalsaria.xfunc.compat.optional.OptionalCompat;
import com.lab.education.R;
import com.lab.education.control.combined.LoadingView;
import com.zenderex.gamma.callback.GammaCallback;

public class LayoutLoadingTemplateImpl extends GammaCallback {

    /**
     * 弹窗公共Viewer的Loading
     */
    private LoadingView mDialogBaseViewerLoadingLav;

    @Override
    protected void onViewCreate(Context context, View successView) {
        super.onViewCreate(context, successView);
        mDialogBaseViewerLoadingLav = successView.findViewById(R.id.layout_base_viewer_loading_lav);
        mDialogBaseViewerLoadingLav.show();
    }

    @Override
    public void onAttach(Context context, View successView) {
        super.onAttach(context, successView);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // OptionalCompat skips the stop when the field is still null, as it is if detach comes
        // before onViewCreate has set it.
        OptionalCompat.of(mDialogBaseViewerLoadingLav).ifPresent(LoadingView::stop);
    }

    @Override
    public boolean getSuccessVisible() {
        return true;
    }


    @Override
    protected int onCreateView() {
        return R.layout.layout_loading_template;
    }

}
