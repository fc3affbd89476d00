/*
 * Adapter for a list of strings whose holder factory ignores the view type and always builds a
 * DateViewHolder, handing the holder this adapter.
 */
package com.lab.education.ui.baby.adapter;

import android.support.annotation.Nullable;
import android.view.ViewGroup;

import com.lab.education.ui.baby.DateViewHolder;
import com.lab.education.ui.base.adapter.CommonSeizeAdapter;
import com.wangjie.seizerecyclerview.BaseViewHolder;

public class DateSeizeAdapter extends CommonSeizeAdapter<String> {
    @Nullable
    @Override
    public BaseViewHolder onCreateTypeViewHolder(ViewGroup parent, int type) {
        return new DateViewHolder(parent,this);
    }
}
