/*
 * Adapter for the course grid of SortingTypeVm items. The selected category id is fixed at
 * construction and read back by each SortingContextTypeHolder when it posts click statistics, and
 * every created holder receives this adapter and its listener field.
 */
package com.lab.education.ui.sorting_classes.adapter;

import android.support.annotation.Nullable;
import android.view.ViewGroup;

import com.lab.education.ui.base.adapter.CommonSeizeAdapter;
import com.lab.education.ui.base.holder.OnActionViewHolderListener;
import com.lab.education.ui.sorting_classes.holder.SortingContextTypeHolder;
import com.lab.education.ui.sorting_classes.vm.SortingTypeVm;
import com.wangjie.seizerecyclerview.BaseViewHolder;

public class SortingContextTypeAdapetr extends CommonSeizeAdapter<SortingTypeVm> {
    OnActionViewHolderListener onActionViewHolderListener;
    private String currentSelectId;

    public SortingContextTypeAdapetr(String currentSelectId) {
        this.currentSelectId = currentSelectId;
    }

    public String getCurrentSelectId() {
        return currentSelectId;
    }

    @Nullable
    @Override
    public BaseViewHolder onCreateTypeViewHolder(ViewGroup parent, int viewType) {
        // Passing the adapter lets the holder look up its own item by sub-source position, both on
        // bind and on click.
        SortingContextTypeHolder viewHolder = new SortingContextTypeHolder(parent, this);
        viewHolder.setOnActionViewHolderListener(onActionViewHolderListener);
        return viewHolder;
    }

}
