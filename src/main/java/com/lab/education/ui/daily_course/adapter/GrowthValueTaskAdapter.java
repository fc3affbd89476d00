/*
 * Adapter for TaskVm items; every view type gets a GrowthValueTaskViewHolder built with this
 * adapter, so the holder can reach the adapter and its data.
 */
package com.lab.education.ui.daily_course.adapter;

import android.support.annotation.Nullable;
import android.view.ViewGroup;

import com.lab.education.ui.base.adapter.CommonSeizeAdapter;
import com.lab.education.ui.daily_course.viewholder.GrowthValueTaskViewHolder;
import com.lab.education.ui.daily_course.vm.TaskVm;
import com.wangjie.seizerecyclerview.BaseViewHolder;

public class GrowthValueTaskAdapter extends CommonSeizeAdapter<TaskVm> {
    @Nullable
    @Override
    public BaseViewHolder onCreateTypeViewHolder(ViewGroup parent, int viewType) {
        return new GrowthValueTaskViewHolder(parent, this);
    }
}
