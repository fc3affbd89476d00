/*
 * Shows one curriculum schedule entry as a Theme4Block with the entry's picture and title, and
 * starts a course screen when it is clicked. Binding and clicking each read the entry from the
 * adapter given at construction, at the holder's sub-source position. The click reads it anew, so
 * no entry is held between bind and click.
 */
package com.lab.education.ui.curriculum_schedule.viewholder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lab.education.R;
import com.lab.education.dal.http.pojo.CurriculumScheduleInfo;
import com.lab.education.ui.audio.AudioCourseDetailsActivity2;
import com.lab.education.ui.base.holder.CommonViewHolder;
import com.lab.education.ui.curriculum_schedule.adaper.CurriculumScheduleListAdapter;
import com.lab.education.ui.main.view.Theme4Block;
import com.lab.education.ui.video.VideoDetailActivity;
import com.wangjie.seizerecyclerview.SeizePosition;

public class CurriculumItemViewHolder extends CommonViewHolder {

    private CurriculumScheduleListAdapter mAdapter;

    public CurriculumItemViewHolder(CurriculumScheduleListAdapter adapter, ViewGroup parent) {
        // The root of this layout must be a Theme4Block, or the cast in onBindViewHolder fails.
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_curriculum_item, parent, false));
        this.mAdapter = adapter;
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SeizePosition seizePosition = getSeizePosition();
                CurriculumScheduleInfo data = mAdapter.getItem(seizePosition.getSubSourcePosition());
                // A null or empty course type returns early, which also shields the switch, since
                // switching on a null String throws.
                if (TextUtils.isEmpty(data.getCoursetype())) {
                    return;
                }
                String coursetype = data.getCoursetype();
                // Only "1" (video detail) and "2" (audio course details) launch anything, passing
                // the course id.
                switch (coursetype) {
                    case "1": {
                        VideoDetailActivity.startActivity(data.getCourseid());
                        break;
                    }
                    case "2": {
                        AudioCourseDetailsActivity2.startActivity(data.getCourseid());
                        break;
                    }
                }
            }
        });
    }

    @Override
    public void onBindViewHolder(CommonViewHolder holder, SeizePosition seizePosition) {
        CurriculumScheduleInfo data = mAdapter.getItem(seizePosition.getSubSourcePosition());
        Theme4Block itemView = (Theme4Block) this.itemView;
        itemView.loadBg(data.getPic());
        itemView.loadTitle(data.getTitle());
    }
}
