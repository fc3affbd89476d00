/*
 * Adapter for CurriculumScheduleInfo items. It builds a CurriculumAlbumItemViewHolder for every
 * view type and passes itself and the parent group to the holder.
 */
package com.lab.education.ui.curriculum_schedule.adaper;

import android.support.annotation.Nullable;
import android.view.ViewGroup;

import com.lab.education.dal.http.pojo.CurriculumScheduleInfo;
import com.lab.education.ui.base.adapter.CommonSeizeAdapter;
import com.lab.education.ui.curriculum_schedule.viewholder.CurriculumAlbumItemViewHolder;
import com.wangjie.seizerecyclerview.BaseViewHolder;

public class CurriculumScheduleAlbumListAdapter extends CommonSeizeAdapter<CurriculumScheduleInfo> {

  /**
   * viewType is ignored, so every row uses the same holder class.
   */
  @Nullable @Override public BaseViewHolder onCreateTypeViewHolder(ViewGroup parent, int viewType) {
    return new CurriculumAlbumItemViewHolder(this, parent);
  }
}
