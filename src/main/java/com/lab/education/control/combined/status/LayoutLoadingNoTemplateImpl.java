package com.lab.education.control.combined.status;

import com.lab.education.R;

/**
 * Loading on a see-through page: the content stays hidden and the window background shows
 * around the indicator.
 */
public class LayoutLoadingNoTemplateImpl extends LayoutLoadingImpl {

    @Override
    protected int onCreateView() {
        return R.layout.layout_loading_no_template;
    }
}
