/*
 * Binds one collected course (CourseInfo) into a Theme4DelectBlock card and routes its presses. On
 * every bind and press the item is fetched from the shared CollectSeizeAdapter by sub-source
 * position. The adapter's delete-mode flag picks the behaviour. Outside delete mode, a click or
 * long press opens the course page chosen by its course type. Inside delete mode, the click goes
 * to the action listener with the position.
 */
package com.lab.education.ui.collect.holder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lab.education.R;
import com.lab.education.dal.http.pojo.CourseInfo;
import com.lab.education.impl.KeyProxyListener;
import com.lab.education.ui.audio.AudioCourseDetailsActivity2;
import com.lab.education.ui.base.holder.CommonViewHolder;
import com.lab.education.ui.collect.adapter.CollectSeizeAdapter;
import com.lab.education.ui.main.view.Theme4DelectBlock;
import com.lab.education.ui.video.VideoDetailActivity;
import com.wangjie.seizerecyclerview.SeizePosition;

public class CollectViewHolder extends CommonViewHolder {

    private CollectSeizeAdapter seizeAdapter;

    public CollectViewHolder(ViewGroup parent, CollectSeizeAdapter seizeAdapter) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_collect2, parent, false));
        this.seizeAdapter = seizeAdapter;
        ((Theme4DelectBlock) itemView).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The long press only acts, and is only consumed, when delete mode is off.
                if (!seizeAdapter.isDeleteMode()) {
                    gotodo(seizeAdapter);
                    return true;
                }
                return false;
            }
        });
        ((Theme4DelectBlock) itemView).setOnClickListener(new KeyProxyListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!seizeAdapter.isDeleteMode()) {
                    gotodo(seizeAdapter);
                } else {
                    if (onActionViewHolderListener != null) {
                        onActionViewHolderListener.onItemClick(v, getSeizePosition().getSubSourcePosition());
                    }
                }
            }
        }));
    }

    private void gotodo(CollectSeizeAdapter seizeAdapter) {
        CourseInfo vm = seizeAdapter.getItem(getSeizePosition().getSubSourcePosition());
        // A missing or empty course type leaves nothing to open, so the press is ignored.
        if (TextUtils.isEmpty(vm.getCoursetype())) {
            return;
        }
        // Type "2" opens the audio course details and "1" opens the video details. Any other value
        // matches no case, so nothing starts.
        switch (vm.getCoursetype()) {
            case "2":
                AudioCourseDetailsActivity2.startActivity(vm.getCourseid());
                break;
            case "1":
                VideoDetailActivity.startActivity(vm.getCourseid());
                break;
        }
    }

    @Override
    public void onBindViewHolder(CommonViewHolder holder, SeizePosition seizePosition) {
        // The item is looked up through the holder's own seize position, not the parameter. Its
        // cover, its title and the adapter's delete mode with a fixed hint text are then pushed
        // into the card.
        CourseInfo vm = seizeAdapter.getItem(getSeizePosition().getSubSourcePosition());
        ((Theme4DelectBlock) itemView).loadBg(vm.getPic());
        ((Theme4DelectBlock) itemView).loadTitle(vm.getTitle());
        ((Theme4DelectBlock) itemView).setDeleteMode(seizeAdapter.isDeleteMode(), "按OK键取消该收藏");
    }
}
