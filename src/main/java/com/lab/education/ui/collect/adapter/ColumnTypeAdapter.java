/*
 * Supplies ColumnTypeViewHolder rows for ColumnTypeBean items, passing each holder the adapter
 * itself and the shared action listener, and keeps a selected position for holders or callers to
 * read.
 */
package com.lab.education.ui.collect.adapter;

import android.support.annotation.Nullable;
import android.view.ViewGroup;

import com.lab.education.ui.base.adapter.CommonSeizeAdapter;
import com.lab.education.ui.base.holder.OnActionViewHolderListener;
import com.lab.education.ui.collect.holder.ColumnTypeViewHolder;
import com.lab.education.ui.collect.vm.ColumnTypeBean;
import com.wangjie.seizerecyclerview.BaseViewHolder;

public class ColumnTypeAdapter extends CommonSeizeAdapter<ColumnTypeBean> {
    protected OnActionViewHolderListener onActionViewHolderListener;
    /**
     * Starts at 0, so the first item counts as selected until setSelectPosition is called; no
     * range check is made against the item count.
     */
    private int selectPosition;

    public ColumnTypeAdapter(OnActionViewHolderListener onActionViewHolderListener) {
        this.onActionViewHolderListener = onActionViewHolderListener;
    }


    @Nullable
    @Override
    public BaseViewHolder onCreateTypeViewHolder(ViewGroup viewGroup, int i) {
        ColumnTypeViewHolder holder = new ColumnTypeViewHolder(viewGroup, this);
        holder.setOnActionViewHolderListener(onActionViewHolderListener);
        return holder;
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }
}
