package com.lab.education.ui.video.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lab.education.R;
import com.lab.education.ui.video.DetailVideoItemView;
import com.lab.education.ui.video.adapter.VideoResourceListAdapter;
import com.lab.education.ui.video.vm.VideoResourceBeanVm;
import com.wangjie.seizerecyclerview.BaseViewHolder;
import com.wangjie.seizerecyclerview.SeizePosition;

/**
 * Tile of the detail screen's video list; the playing icon marks the adapter's current position.
 */
public class ResourceViewHolder extends BaseViewHolder implements View.OnClickListener {
    private VideoResourceListAdapter adapter;

    public ResourceViewHolder(VideoResourceListAdapter adapter, ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_video_item, parent, false));
        this.adapter = adapter;
        itemView.setOnClickListener(this);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, SeizePosition seizePosition) {
        int position = seizePosition.getSubSourcePosition();
        VideoResourceBeanVm vm = adapter.getItem(position);
        DetailVideoItemView itemView = (DetailVideoItemView) this.itemView;
        itemView.setCover(vm.getCoverpic());
        itemView.setTitle(vm.getTitle());
        itemView.setVideoFreeType(vm.getVideoFreeType());
        itemView.setVideoItemPlayingIcon(adapter.getCurrentPosition() == position);
    }

    @Override
    public void onClick(View v) {
        VideoResourceListAdapter.OnVideoResourceListAdapterListener listener = adapter.getOnVideoResourceListAdapterListener();
        if (listener != null && getSeizePosition() != null) {
            listener.onItemClick(getSeizePosition().getSubSourcePosition());
        }
    }
}
