/*
 * Adapts a list of AudioResourceBeanVm items into CollectResourceViewHolder rows and carries a
 * delete-mode flag that each holder can read through the adapter reference it is given. Changing
 * the flag pushes the new value to an optional mode listener, and every created holder gets the
 * same action listener that was passed to the constructor.
 */
package com.lab.education.ui.collect.adapter;

import android.support.annotation.Nullable;
import android.view.ViewGroup;

import com.dalsaria.xfunc.func.XFunc1;
import com.lab.education.ui.base.adapter.CommonSeizeAdapter;
import com.lab.education.ui.base.holder.OnActionViewHolderListener;
import com.lab.education.ui.collect.holder.CollectResourceViewHolder;
import com.lab.education.ui.collect.vm.AudioResourceBeanVm;
import com.wangjie.seizerecyclerview.BaseViewHolder;

public class CollectResourceSeizeAdapter extends CommonSeizeAdapter<AudioResourceBeanVm> {
    private boolean isDeleteMode;
    private OnActionViewHolderListener onActionViewHolderListener;
    public XFunc1<Boolean> modeListener;

    public boolean isDeleteMode() {
        return isDeleteMode;
    }

    /**
     * The flag is stored before the listener is called, so the listener sees the new value through
     * isDeleteMode(); with no listener set, only the flag changes.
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

    public CollectResourceSeizeAdapter(OnActionViewHolderListener onActionViewHolderListener) {
        this.onActionViewHolderListener = onActionViewHolderListener;
    }

    @Nullable
    @Override
    public BaseViewHolder onCreateTypeViewHolder(ViewGroup viewGroup, int i) {
        CollectResourceViewHolder collectResourceViewHolder = new CollectResourceViewHolder(viewGroup, this);
        collectResourceViewHolder.setOnActionViewHolderListener(onActionViewHolderListener);
        return collectResourceViewHolder;
    }

}
