/*
 * View holder for one row of growth-value tasks: a horizontal recycler view that shows the row's
 * tasks through its own GrowthValueItemAdapter. The constructor builds the inner list once,
 * setting its spacing, a single-adapter wrapper and, in touch mode, a horizontal linear layout
 * manager. It also adds a shake animation when a left or right key reaches the edge of the row.
 * Binding swaps in the TaskVm's task list and refreshes the whole inner adapter.
 */
package com.lab.education.ui.daily_course.viewholder;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dalsaria.gonzalez.GonScreenAdapter;
import com.dalsaria.palaemon.delegate.PalaemonFocusRecyclerViewSystemDelegate;
import com.dalsaria.xfunc.compat.function.ConsumerCompat;
import com.dalsaria.xfunc.compat.optional.OptionalCompat;
import com.lab.education.R;
import com.lab.education.control.view.FitHorizontalRecyclerView;
import com.lab.education.control.view.FitTextView;
import com.lab.education.ui.base.adapter.CommonRecyclerAdapter;
import com.lab.education.ui.base.holder.CommonViewHolder;
import com.lab.education.ui.daily_course.adapter.GrowthValueItemAdapter;
import com.lab.education.ui.daily_course.adapter.GrowthValueTaskAdapter;
import com.lab.education.ui.daily_course.vm.TaskVm;
import com.lab.education.util.AppKeyCodeUtil;
import com.lab.education.util.anim.CurrentAnimUtil;
import com.wangjie.seizerecyclerview.SeizePosition;

public class GrowthValueTaskViewHolder extends CommonViewHolder {

    private GrowthValueTaskAdapter mAdapter;
    private GrowthValueItemAdapter growthValueItemAdapter;

    public GrowthValueTaskViewHolder(ViewGroup parent, GrowthValueTaskAdapter mAdapter) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_growth_value_task, parent, false));
        this.mAdapter = mAdapter;
        // One inner adapter per holder, reused across binds; only its list changes.
        growthValueItemAdapter = new GrowthValueItemAdapter();
        FitHorizontalRecyclerView mRecyclerView = ((FitHorizontalRecyclerView) getView(R.id.recyclerView));
        // The spacing is 40 scaled along x by the screen adapter, so it follows the screen width.
        mRecyclerView.setHorizontalSpacing(GonScreenAdapter.getInstance().scaleX(40));
        mRecyclerView.setAdapter(CommonRecyclerAdapter.single(growthValueItemAdapter));
        // The linear layout manager is set here only in touch mode; outside touch mode this
        // constructor sets none.
        if (mRecyclerView.isInTouchMode()){
            mRecyclerView.setLayoutManager(new LinearLayoutManager(mRecyclerView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        }
        mRecyclerView.setOnRecyclerViewPalaomenListener(new PalaemonFocusRecyclerViewSystemDelegate.OnPalaemonFocusRecyclerViewSystemDelegateListener() {
            @Override
            public boolean onEdgeKeyEvent(int event) {
                // On a left or right edge key the selected item shakes sideways; the lookup can
                // return null when that position has no view, hence the Optional.
                if (AppKeyCodeUtil.isLeft(event) || AppKeyCodeUtil.isRight(event)) {
                    OptionalCompat.ofNullable(mRecyclerView.findViewHolderForAdapterPosition(mRecyclerView.getSelectedPosition())).ifPresent(new ConsumerCompat<RecyclerView.ViewHolder>() {
                        @Override
                        public void accept(RecyclerView.ViewHolder viewHolder) {
                            CurrentAnimUtil.viewHorizontalJitter(viewHolder.itemView);
                        }
                    });
                }
                // Returns false for every key, whether or not the shake ran.
                return false;
            }
        });
        ((FitTextView) getView(R.id.growth_value_task)).getPaint().setFakeBoldText(true);
    }

    @Override
    public void onBindViewHolder(CommonViewHolder holder, SeizePosition seizePosition) {
        // The outer list element is cast to TaskVm, and its position is used without a bounds
        // check.
        TaskVm taskVm = (TaskVm) mAdapter.getList().get(seizePosition.getSubSourcePosition());
        growthValueItemAdapter.setList(taskVm.getModel());
        // A full refresh, because the whole inner list was just replaced.
        growthValueItemAdapter.notifyDataSetChanged();
    }
}
