package com.wangjie.seizerecyclerview.lazy;

import android.view.View;

import com.wangjie.seizerecyclerview.BaseViewHolder;
import com.wangjie.seizerecyclerview.SeizePosition;

/**
 * A ViewHolder whose lazy binding runs at most once after each regular bind.
 */
public abstract class BaseLazyViewHolder extends BaseViewHolder {
    private boolean lazeBind;

    /**
     * Passes the position held at call time, which can differ from the one at bind.
     */
    public final void onLazyBindViewHolder() {
        lazyBindOnce(this, getSeizePosition());
    }

    /**
     * Runs the lazy bind only if it has not yet run since the last bind.
     */
    private void lazyBindOnce(BaseViewHolder holder, SeizePosition oldSeizePosition) {
        // A second call before the next bind does nothing, so the lazy work runs once per bind.
        if (lazeBind) return;
        lazeBind = true;
        onLazyBindViewHolder(holder, oldSeizePosition);
    }

    public abstract void onInstantBindViewHolder(BaseViewHolder holder, SeizePosition oldSeizePosition);

    public abstract void onLazyBindViewHolder(BaseViewHolder holder, SeizePosition oldSeizePosition);

    public void onUnbindView() {
    }

    public BaseLazyViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Final and only clears the flag; any immediate binding belongs in onInstantBindViewHolder.
     */
    @Override
    public final void onBindViewHolder(BaseViewHolder holder, SeizePosition seizePosition) {
        lazeBind = false;
    }

    protected String onCreateTransitionViewName() {
        return null;
    }

    protected View onCreateTransitionView() {
        return null;
    }

}
