/*
 * Binds one video entry to its list row by pushing the cover, title, free type and a playing flag
 * into the row view. Clicks report the adapter position to the adapter's video listener.
 */
package com.lab.education.ui.play.holder;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lab.education.R;
import com.lab.education.ui.play.adapter.VideoListAdapter;
import com.lab.education.ui.video.DetailVideoItemView;
import com.lab.education.ui.video.IPlayVideoData;

public class VideoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private VideoListAdapter adapter;


    public VideoViewHolder(ViewGroup parent, VideoListAdapter adapter) {
        super(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_video_item, parent, false));
        this.adapter = adapter;
        itemView.setOnClickListener(this);
    }

    public void onBindViewHolder(int position) {
        // The root of adapter_video_item must be a DetailVideoItemView, because each setter below
        // casts itemView to it. The playing icon is on only when this position equals the
        // adapter's current playing position; for example, a current position of 3 marks row 3
        // alone.
        IPlayVideoData playVideoData = adapter.getItem(position);
        ((DetailVideoItemView) itemView).setCover(playVideoData.getCoverpic());
        ((DetailVideoItemView) itemView).setTitle(playVideoData.getTitle());
        ((DetailVideoItemView) itemView).setVideoFreeType(playVideoData.getVideoFreeType());
        ((DetailVideoItemView) itemView).setVideoItemPlayingIcon(adapter.getCurrentPlayingPos() == position);
    }

    @Override
    public void onClick(View v) {
        adapter.getOnVideoListAdapterListener().onVideoItemClicked(getAdapterPosition());
    }
}
