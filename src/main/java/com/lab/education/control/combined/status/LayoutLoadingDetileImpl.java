package com.lab.education.control.combined.status;

import com.lab.education.R;

/**
 * Loading over a detail page: the page's own layout stays visible under the indicator.
 */
public class LayoutLoadingDetileImpl extends LayoutLoadingImpl {

    @Override
    protected int onCreateView() {
        return R.layout.layout_loading_detile;
    }

    @Override
    public boolean getSuccessVisible() {
        return true;
    }
}
