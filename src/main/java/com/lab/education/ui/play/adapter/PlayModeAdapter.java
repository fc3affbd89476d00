/*
 * Feeds a RecyclerView with play-mode labels held as strings. Each holder it creates receives the
 * adapter itself, so the holder can read its label, the click listener and the single-mode flag
 * through the public getters. Binding is handed to the holder's own onBindViewHolder along with
 * the row position.
 */
package com.lab.education.ui.play.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.lab.education.ui.play.holder.PlayModeViewHolder;

import java.util.List;

/**
 * 播放模式列表
 *
 */
public class PlayModeAdapter extends RecyclerView.Adapter<PlayModeViewHolder> {
    /**
     * Dialog 点击播放模式回调
     */
    public interface OnPlayerListAdapterListener {
        void onPlayerItemClick(int pos);
    }

    /**
     * Dialog item点击回调
     */
    private OnPlayerListAdapterListener onPlayerListAdapterListener;
    /**
     * 数据
     */
    private List<String> dataList;

    /**
     * Set once in the constructor and read back through isSingleMode. Nothing in this adapter
     * changes it.
     */
    private boolean isSingleMode;

    public PlayModeAdapter(OnPlayerListAdapterListener onPlayerListAdapterListener, boolean singleMode) {
        this.onPlayerListAdapterListener = onPlayerListAdapterListener;
        this.isSingleMode = singleMode;
    }

    /**
     * Only swaps the list reference and does not notify the RecyclerView. Callers follow with
     * notifyDataSetChanged, as PlayMenuDialog does.
     */
    public void setDataList(List<String> dataList) {
        this.dataList = dataList;
    }

    @NonNull
    @Override
    public PlayModeViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new PlayModeViewHolder(viewGroup, this);
    }

    @Override
    public void onBindViewHolder(@NonNull PlayModeViewHolder pholder, int i) {
        pholder.onBindViewHolder(i);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so nothing is drawn before setDataList is called.
        return dataList == null ? 0 : dataList.size();
    }

    public String getItem(int pos) {
        // Returns null while no list is set. Otherwise pos must lie in 0..size-1, or List.get
        // throws.
        return dataList == null ? null : dataList.get(pos);
    }

    public OnPlayerListAdapterListener getOnPlayerListAdapterListener() {
        return onPlayerListAdapterListener;
    }

    public boolean isSingleMode() {
        return isSingleMode;
    }
}
