/*
 * Adapts a list of IPlayVideoData for a RecyclerView and remembers which position is currently
 * playing. Each holder receives the adapter, so it can fetch its item, the click listener and the
 * playing position. PlayMenuDialog sets the playing position and later calls notifyDataSetChanged
 * so holders rebind against the new value.
 */
package com.lab.education.ui.play.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.lab.education.ui.play.holder.VideoViewHolder;
import com.lab.education.ui.video.IPlayVideoData;

import java.util.List;

/**
 * Video列表adapter
 *
 */
public class VideoListAdapter extends RecyclerView.Adapter<VideoViewHolder> {
    /**
     * Dialog 点击视频回调
     */
    public interface OnVideoListAdapterListener {
        void onVideoItemClicked(int pos);
    }

    /**
     * Dialog item点击回调
     */
    private OnVideoListAdapterListener onVideoListAdapterListener;
    /**
     * 数据
     */
    private List<IPlayVideoData> dataList;

    /**
     * 当前播放的位置
     */
    private int currentPlayingPos;

    public VideoListAdapter(OnVideoListAdapterListener onVideoListAdapterListener) {
        this.onVideoListAdapterListener = onVideoListAdapterListener;
    }

    /**
     * Stores the reference without notifying. A later notifyDataSetChanged is needed if the
     * RecyclerView is already attached.
     */
    public void setDataList(List<IPlayVideoData> dataList) {
        this.dataList = dataList;
    }

    @NonNull
    @Override
    public VideoViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new VideoViewHolder(viewGroup, this);
    }

    @Override
    public void onBindViewHolder(@NonNull VideoViewHolder vholder, int i) {
        vholder.onBindViewHolder(i);
    }

    @Override
    public int getItemCount() {
        // Null and empty lists both give zero rows.
        return dataList == null ? 0 : dataList.size();
    }

    public IPlayVideoData getItem(int pos) {
        // Returns null only when no list is set. Otherwise pos must be a valid index, or List.get
        // throws.
        return dataList == null ? null : dataList.get(pos);
    }

    public OnVideoListAdapterListener getOnVideoListAdapterListener() {
        return onVideoListAdapterListener;
    }

    public int getCurrentPlayingPos() {
        return currentPlayingPos;
    }

    public void setCurrentPlayingPos(int currentPlayingPos) {
        // Only stores the value. Rows show the change once the caller calls notifyDataSetChanged,
        // as refreshPlayingPosition in PlayMenuDialog does.
        this.currentPlayingPos = currentPlayingPos;
    }
}
