/*
 * Binds CourseInfo items to CollectViewHolder rows and holds a delete-mode flag that each holder
 * can consult through the adapter it receives. Setting the flag reports the new value to an
 * optional mode listener, and each holder is wired to the action listener handed to the
 * constructor.
 */
package com.lab.education.ui.collect.adapter;

import android.support.annotation.Nullable;
import android.view.ViewGroup;

import com.dalsaria.xfunc.func.XFunc1;
import com.lab.education.dal.http.pojo.CourseInfo;
import com.lab.education.ui.base.adapter.CommonSeizeAdapter;
import com.lab.education.ui.base.holder.OnActionViewHolderListener;
import com.lab.education.ui.collect.holder.CollectViewHolder;
import com.wangjie.seizerecyclerview.BaseViewHolder;

public class CollectSeizeAdapter extends CommonSeizeAdapter<CourseInfo> {
    private boolean isDeleteMode;
    private OnActionViewHolderListener onActionViewHolderListener;
    public XFunc1<Boolean> modeListener;

    public boolean isDeleteMode() {
        return isDeleteMode;
    }

    /**
     * The listener is called on every set, even when the value is unchanged, since no comparison
     * with the old flag is made.
     */
    public void setDeleteMode(boolean deleteMode) {
        isDeleteMode = deleteMode;
        if (modeListener != null) {
            modeListener.call(isDeleteMode);
        }
    }

    public void setModeListener(XFunc1<Boolean> modeListener) {
        this.modeListener = modeListener;
    }

    public CollectSeizeAdapter(OnActionViewHolderListener onActionViewHolderListener) {
        this.onActionViewHolderListener = onActionViewHolderListener;
    }

    @Nullable
    @Override
    public BaseViewHolder onCreateTypeViewHolder(ViewGroup viewGroup, int i) {
        CollectViewHolder collectViewHolder = new CollectViewHolder(viewGroup, this);
        collectViewHolder.setOnActionViewHolderListener(onActionViewHolderListener);
        return collectViewHolder;
    }

}
