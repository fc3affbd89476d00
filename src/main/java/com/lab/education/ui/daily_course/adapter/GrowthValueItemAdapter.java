/*
 * Adapter for TaskInfo items that creates a GrowthValueItemViewHolder for every view type, passing
 * itself so the holder can reach the adapter.
 */
package com.lab.education.ui.daily_course.adapter;

import android.support.annotation.Nullable;
import android.view.ViewGroup;

import com.lab.education.dal.http.pojo.TaskInfo;
import com.lab.education.ui.base.adapter.CommonSeizeAdapter;
import com.lab.education.ui.daily_course.viewholder.GrowthValueItemViewHolder;
import com.wangjie.seizerecyclerview.BaseViewHolder;

public class GrowthValueItemAdapter extends CommonSeizeAdapter<TaskInfo> {
    @Nullable
    @Override
    public BaseViewHolder onCreateTypeViewHolder(ViewGroup parent, int viewType) {
        return new GrowthValueItemViewHolder(parent, this);
    }
}
