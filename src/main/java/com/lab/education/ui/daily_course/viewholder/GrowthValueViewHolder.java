/*
 * Builds a list row by inflating layout_growth_value and giving its horizontal recycler view a
 * GrowthValueItemAdapter wrapped by BaseLazyRecyclerAdapter.single. All setup happens once, in the
 * constructor. Both bind callbacks are empty, so binding a position changes nothing in the row.
 */
package com.lab.education.ui.daily_course.viewholder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.lab.education.R;
import com.lab.education.control.view.FitHorizontalRecyclerView;
import com.lab.education.ui.base.holder.CommonLazyViewHolder;
import com.lab.education.ui.daily_course.adapter.GrowthValueItemAdapter;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.lazy.BaseLazyRecyclerAdapter;

public class GrowthValueViewHolder extends CommonLazyViewHolder {

    public GrowthValueViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_growth_value, parent, false));
        // The adapter is a local and is never stored in a field, so nothing in this class can give
        // it data after construction.
        GrowthValueItemAdapter growthValueItemAdapter = new GrowthValueItemAdapter();
        FitHorizontalRecyclerView rv = getView(R.id.recyclerView);
        rv.setAdapter(BaseLazyRecyclerAdapter.single(growthValueItemAdapter));
    }

    @Override
    public void onBindViewHolder(CommonLazyViewHolder holder, SeizePosition seizePosition) {

    }

    @Override
    public void onLazyBindViewHolders(CommonLazyViewHolder holder, SeizePosition seizePosition) {

    }
}
