/*
 * Adapter for a tab strip whose every item, whatever the view type, is built as a
 * TabItemViewHolder. The holder receives the adapter itself, which also keeps a selected index.
 */
package com.lab.education.ui.main.adapter;

import android.support.annotation.Nullable;
import android.view.ViewGroup;

import com.lab.education.ui.base.adapter.CommonSeizeAdapter;
import com.lab.education.ui.main.viewholder.TabItemViewHolder;
import com.lab.education.ui.main.vm.MainTabVm;
import com.wangjie.seizerecyclerview.BaseViewHolder;

public class TabItemAdapter extends CommonSeizeAdapter<MainTabVm> {
    /**
     * Selected tab index, stored without range checks; it starts at 0 until setSelectPosition is
     * called.
     */
    private int selectPosition;

    @Nullable
    @Override
    public BaseViewHolder onCreateTypeViewHolder(ViewGroup parent, int viewType) {
        return new TabItemViewHolder(this, parent);
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }
}
