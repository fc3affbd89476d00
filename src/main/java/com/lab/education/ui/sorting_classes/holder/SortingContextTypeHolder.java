/*
 * View holder for one course tile in the grid, drawn by the Theme4Block item view with the course
 * title and picture. A click resolves the tile's SortingTypeVm from the adapter by sub-source
 * position. It then opens the video or audio detail screen by course type and posts a statistics
 * event keyed by the adapter's selected category id and the course id.
 */
package com.lab.education.ui.sorting_classes.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lab.education.R;
import com.lab.education.bll.interactor.constants.DBAgentTagConstants;
import com.lab.education.bll.rxevents.StatisticsEvent;
import com.lab.education.impl.KeyProxyListener;
import com.lab.education.ui.audio.AudioCourseDetailsActivity2;
import com.lab.education.ui.base.holder.CommonViewHolder;
import com.lab.education.ui.main.view.Theme4Block;
import com.lab.education.ui.sorting_classes.adapter.SortingContextTypeAdapetr;
import com.lab.education.ui.sorting_classes.vm.SortingTypeVm;
import com.lab.education.ui.video.VideoDetailActivity;
import com.wangjie.seizerecyclerview.SeizePosition;

public class SortingContextTypeHolder extends CommonViewHolder {

    private SortingContextTypeAdapetr seizeAdapter;

    public SortingContextTypeHolder(ViewGroup parent, SortingContextTypeAdapetr seizeAdapter) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_sorting_context, parent, false));
        this.seizeAdapter = seizeAdapter;
        itemView.setOnClickListener(new KeyProxyListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any failure in lookup, navigation or posting is caught and printed, so the click
                // then has no further effect. Examples are a stale position or a null course type
                // reaching the switch.
                try {
                    int poistion = getSeizePosition().getSubSourcePosition();
                    SortingTypeVm sortingTypeVm = seizeAdapter.getList().get(poistion);
                    // Type "1" opens the video screen and "2" the audio screen. Any other value
                    // opens nothing, but the statistics event below is still posted.
                    switch (sortingTypeVm.getModel().getCoursetype()) {
                        case "1":
                            VideoDetailActivity.startActivity(sortingTypeVm.getModel().getCourseid());
                            break;
                        case "2":
                            AudioCourseDetailsActivity2.startActivity(sortingTypeVm.getModel().getCourseid());
                            break;
                    }

                    StatisticsEvent.post(DBAgentTagConstants.KEY_kcfl_id(seizeAdapter.getCurrentSelectId(), sortingTypeVm.getModel().getCourseid()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }));
    }

    @Override
    public void onBindViewHolder(CommonViewHolder model, SeizePosition seizePosition) {
        // Binding uses getItem while the click path uses getList().get, so both resolve the same
        // sub-source position.
        SortingTypeVm sortingTypeVm = seizeAdapter.getItem(seizePosition.getSubSourcePosition());
        ((Theme4Block) itemView).loadTitle(sortingTypeVm.getModel().getTitle());
        ((Theme4Block) itemView).loadBg(sortingTypeVm.getModel().getPic());
    }

}
