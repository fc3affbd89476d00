/*
 * Creates a DateViewHolder for every view type and passes this adapter to it, so each holder can
 * look up its own WatchTimeVm by position when it is bound.
 */
package com.lab.education.ui.parental_settings.adapter;

import android.support.annotation.Nullable;
import android.view.ViewGroup;

import com.lab.education.ui.base.adapter.CommonSeizeAdapter;
import com.lab.education.ui.parental_settings.viewHolder.DateViewHolder;
import com.lab.education.ui.parental_settings.vm.WatchTimeVm;
import com.wangjie.seizerecyclerview.BaseViewHolder;

//抢占式设置点选控件
public class TimeDateSeizeAdapter extends CommonSeizeAdapter<WatchTimeVm> {

    @Override
    @Nullable
    public BaseViewHolder onCreateTypeViewHolder(ViewGroup parent, int viewType) {
        return new DateViewHolder(parent, this);
    }
}
