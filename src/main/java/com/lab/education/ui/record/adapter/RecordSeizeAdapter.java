/*
 * Adapter for a list of CourseInfo records that owns the delete-mode flag. Every RecordViewHolder
 * it creates gets a reference back to this adapter, reads that flag when binding and when clicked,
 * and receives the shared action listener.
 */
package com.lab.education.ui.record.adapter;

import android.support.annotation.Nullable;
import android.view.ViewGroup;

import com.dalsaria.xfunc.func.XFunc1;
import com.lab.education.dal.http.pojo.CourseInfo;
import com.lab.education.ui.base.adapter.CommonSeizeAdapter;
import com.lab.education.ui.base.holder.OnActionViewHolderListener;
import com.lab.education.ui.record.holder.RecordViewHolder;
import com.wangjie.seizerecyclerview.BaseViewHolder;

public class RecordSeizeAdapter extends CommonSeizeAdapter<CourseInfo> {
    private OnActionViewHolderListener onActionViewHolderListener;
    /**
     * Read by the holders on bind and on click; it changes only through setDeleteMode.
     */
    private boolean isDeleteMode;
    public XFunc1<Boolean> modeListener;

    public RecordSeizeAdapter(OnActionViewHolderListener onActionViewHolderListener) {
        this.onActionViewHolderListener = onActionViewHolderListener;
    }

    public boolean isDeleteMode() {
        return isDeleteMode;
    }

    /**
     * Stores the flag and notifies modeListener if one is set; this method itself does not rebind
     * rows that are already visible.
     */
    public void setDeleteMode(boolean deleteMode) {
        isDeleteMode = deleteMode;
        if (modeListener != null) {
            modeListener.call(deleteMode);
        }
    }

    public void setModeListener(XFunc1<Boolean> modeListener) {
        this.modeListener = modeListener;
    }

    @Nullable
    @Override
    public BaseViewHolder onCreateTypeViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses the same holder type.
        RecordViewHolder recordViewHolder = new RecordViewHolder(parent, RecordSeizeAdapter.this);
        recordViewHolder.setOnActionViewHolderListener(onActionViewHolderListener);
        return recordViewHolder;
    }
}
