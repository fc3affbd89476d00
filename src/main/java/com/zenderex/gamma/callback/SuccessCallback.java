package com.zenderex.gamma.callback;

import android.content.Context;
import android.view.View;

/**
 * The success state: the target's own content.
 */
public class SuccessCallback extends GammaCallback {

    public SuccessCallback(View view, Context context) {
        super(view, context);
    }

    @Override
    protected int onCreateView() {
        return 0;
    }
}
