/*
 * Binds one collected audio resource into a Theme4DelectBlock card and routes its presses. On
 * every bind and press the holder fetches its item from the shared CollectResourceSeizeAdapter by
 * sub-source position, and the adapter's delete-mode flag decides what a press does. Outside
 * delete mode, a click or long press opens the audio course details for that course and resource.
 * Inside delete mode, the click goes to the action listener instead.
 */
package com.lab.education.ui.collect.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lab.education.R;
import com.lab.education.impl.KeyProxyListener;
import com.lab.education.ui.audio.AudioCourseDetailsActivity2;
import com.lab.education.ui.base.holder.CommonViewHolder;
import com.lab.education.ui.collect.adapter.CollectResourceSeizeAdapter;
import com.lab.education.ui.collect.vm.AudioResourceBeanVm;
import com.lab.education.ui.main.view.Theme4DelectBlock;
import com.wangjie.seizerecyclerview.SeizePosition;

public class CollectResourceViewHolder extends CommonViewHolder {

    /**
     * The shared adapter is kept so that bind and both press handlers read the current item and
     * delete-mode flag from the same place.
     */
    private CollectResourceSeizeAdapter seizeAdapter;

    public CollectResourceViewHolder(ViewGroup parent, CollectResourceSeizeAdapter seizeAdapter) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_collect, parent, false));
        this.seizeAdapter = seizeAdapter;
        ((Theme4DelectBlock) itemView).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // In delete mode this returns false, so the long press is left unconsumed and
                // opens nothing.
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
                    // In delete mode the click is reported with the sub-source position, and the
                    // listener decides what to remove.
                    if (onActionViewHolderListener != null) {
                        onActionViewHolderListener.onItemClick(v, getSeizePosition().getSubSourcePosition());
                    }
                }
            }
        }));
    }

    private void gotodo(CollectResourceSeizeAdapter seizeAdapter) {
        AudioResourceBeanVm item = seizeAdapter.getItem(getSeizePosition().getSubSourcePosition());
        AudioCourseDetailsActivity2.startActivity(item.getCourseId(), item.getModel().getResourceid());
    }

    @Override
    public void onBindViewHolder(CommonViewHolder holder, SeizePosition seizePosition) {
        AudioResourceBeanVm vm = seizeAdapter.getItem(getSeizePosition().getSubSourcePosition());
        ((Theme4DelectBlock) itemView).loadBg(vm.getModel().getCoverpic());
        ((Theme4DelectBlock) itemView).loadTitle(vm.getModel().getTitle());
        ((Theme4DelectBlock) itemView).setDeleteMode(seizeAdapter.isDeleteMode(), "按OK键取消该收藏");
    }
}
