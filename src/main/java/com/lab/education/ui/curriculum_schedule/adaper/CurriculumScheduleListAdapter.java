/*
 * Adapter for CurriculumScheduleInfo items. It creates a CurriculumItemViewHolder for every view
 * type and passes itself and the parent group to each one.
 */
package com.lab.education.ui.curriculum_schedule.adaper;

import android.support.annotation.Nullable;
import android.view.ViewGroup;

import com.lab.education.dal.http.pojo.CurriculumScheduleInfo;
import com.lab.education.ui.base.adapter.CommonSeizeAdapter;
import com.lab.education.ui.curriculum_schedule.viewholder.CurriculumItemViewHolder;
import com.wangjie.seizerecyclerview.BaseViewHolder;

public class CurriculumScheduleListAdapter extends CommonSeizeAdapter<CurriculumScheduleInfo> {

  /**
   * Because viewType is not consulted, all rows share a single holder class.
   */
  @Nullable @Override public BaseViewHolder onCreateTypeViewHolder(ViewGroup parent, int viewType) {
    return new CurriculumItemViewHolder(this, parent);
  }
}
