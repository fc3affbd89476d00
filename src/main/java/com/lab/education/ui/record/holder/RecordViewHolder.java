/*
 * Binds a CourseInfo record into a Theme4DelectBlock row and handles clicks on it. Outside delete
 * mode, a click or long-click opens the course detail screen chosen by the course type. In delete
 * mode, a click goes to the action listener with the row's sub-source position, and a long-click
 * is left unhandled.
 */
package com.lab.education.ui.record.holder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lab.education.R;
import com.lab.education.dal.http.pojo.CourseInfo;
import com.lab.education.impl.KeyProxyListener;
import com.lab.education.ui.audio.AudioCourseDetailsActivity2;
import com.lab.education.ui.base.holder.CommonViewHolder;
import com.lab.education.ui.main.view.Theme4DelectBlock;
import com.lab.education.ui.record.adapter.RecordSeizeAdapter;
import com.lab.education.ui.video.VideoDetailActivity;
import com.wangjie.seizerecyclerview.SeizePosition;

public class RecordViewHolder extends CommonViewHolder {
    private RecordSeizeAdapter seizeAdapter;

    public RecordViewHolder(ViewGroup parent, RecordSeizeAdapter seizeAdapter) {
        // The inflated layout's root must be a Theme4DelectBlock, because onBindViewHolder casts
        // itemView to that type.
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_record, parent, false));
        this.seizeAdapter = seizeAdapter;
        itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (!seizeAdapter.isDeleteMode()) {
                    gotodo(seizeAdapter);
                    // Returning true consumes the long press once the detail screen has been
                    // opened.
                    return true;
                }
                // In delete mode the long press is not consumed and falls through to default
                // handling.
                return false;
            }
        });
        itemView.setOnClickListener(new KeyProxyListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!seizeAdapter.isDeleteMode()) {
                    gotodo(seizeAdapter);
                } else {
                    if (onActionViewHolderListener != null) {
                        onActionViewHolderListener.onItemClick(view, getSeizePosition().getSubSourcePosition());
                    }
                }
            }
        }));
    }

    private void gotodo(RecordSeizeAdapter seizeAdapter) {
        CourseInfo courseInfo = seizeAdapter.getItem(getSeizePosition().getSubSourcePosition());
        // An empty or null type returns early; a switch on a null String would throw
        // NullPointerException.
        if (TextUtils.isEmpty(courseInfo.getCoursetype())) {
            return;
        }
        // A type of "2" opens the audio detail screen and "1" opens the video detail screen; any
        // other value does nothing.
        switch (courseInfo.getCoursetype()) {
            case "2":
                AudioCourseDetailsActivity2.startActivity(courseInfo.getCourseid());
                break;
            case "1":
                VideoDetailActivity.startActivity(courseInfo.getCourseid());
                break;
        }
    }


    @Override
    public void onBindViewHolder(CommonViewHolder holder, SeizePosition seizePosition) {
        // The item is looked up through the holder's own seize position, not the seizePosition
        // parameter.
        CourseInfo courseInfo = seizeAdapter.getItem(getSeizePosition().getSubSourcePosition());
        ((Theme4DelectBlock) itemView).loadBg(courseInfo.getPic());
        ((Theme4DelectBlock) itemView).loadTitle(courseInfo.getTitle());
        ((Theme4DelectBlock) itemView).setDeleteMode(seizeAdapter.isDeleteMode(), "按OK键删除该记录");
    }
}
