/*
 * Adapter for the online resource-preview list. Every item, whatever its view type, gets a
 * ResourceViewHolder built with this adapter. The adapter also holds the click listener passed at
 * construction and a current position, and it exposes both through getters.
 */
package com.lab.education.ui.video.adapter;

import android.support.annotation.Nullable;
import android.view.ViewGroup;

import com.lab.education.ui.base.adapter.CommonSeizeAdapter;
import com.lab.education.ui.video.viewholder.ResourceViewHolder;
import com.lab.education.ui.video.vm.VideoResourceBeanVm;
import com.wangjie.seizerecyclerview.BaseViewHolder;

/**
 * @功能 资源在线预览适配器
 */

public class VideoResourceListAdapter extends CommonSeizeAdapter<VideoResourceBeanVm> {

    /**
     * Starts at -1, meaning no item is current yet; it changes only through setCurrentPosition,
     * and nothing here checks it against the item count.
     */
    private int currentPosition = -1;
    private OnVideoResourceListAdapterListener onVideoResourceListAdapterListener;
    public VideoResourceListAdapter(OnVideoResourceListAdapterListener onVideoResourceListAdapterListener)
    {
        this.onVideoResourceListAdapterListener = onVideoResourceListAdapterListener;
    }

    @Override
    @Nullable
    public BaseViewHolder onCreateTypeViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so all rows share one holder type; passing this gives the holder
        // the adapter's public getters.
        return new ResourceViewHolder(this,parent);
    }

    public interface OnVideoResourceListAdapterListener{
        void onItemClick(int position);
    }

    public OnVideoResourceListAdapterListener getOnVideoResourceListAdapterListener() {
        return onVideoResourceListAdapterListener;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

}
