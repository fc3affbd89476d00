/*
 * List adapter over SourcelistBeanVm items that also carries two pieces of shared state for its
 * rows: a can-watch flag and a temporary DailyCourseTaskInfo.TaskBean. Each DailyCourseViewHolder
 * is given this adapter when it is created, so rows can read that state. The flag starts false and
 * the bean null until the setters are called.
 */
package com.lab.education.ui.daily_course.adapter;

import android.support.annotation.Nullable;
import android.view.ViewGroup;

import com.lab.education.dal.http.pojo.DailyCourseTaskInfo;
import com.lab.education.ui.base.adapter.CommonSeizeAdapter;
import com.lab.education.ui.daily_course.viewholder.DailyCourseViewHolder;
import com.lab.education.ui.daily_course.vm.SourcelistBeanVm;
import com.wangjie.seizerecyclerview.BaseViewHolder;

public class DailyCourseAdapter extends CommonSeizeAdapter<SourcelistBeanVm> {
    private boolean mIsCanYouWatch;
    private DailyCourseTaskInfo.TaskBean mTempData;

    public boolean isCanYouWatch() {
        return mIsCanYouWatch;
    }

    public void setIsCanYouWatch(boolean isCanYouWatch) {
        mIsCanYouWatch = isCanYouWatch;
    }

    public DailyCourseTaskInfo.TaskBean getmTempData() {
        return mTempData;
    }

    public void setmTempData(DailyCourseTaskInfo.TaskBean mTempData) {
        this.mTempData = mTempData;
    }

    @Nullable
    @Override
    public BaseViewHolder onCreateTypeViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same holder class.
        return new DailyCourseViewHolder(parent, this);
    }
}
