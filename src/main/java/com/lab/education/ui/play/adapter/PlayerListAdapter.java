/*
 * Feeds a RecyclerView with player-choice labels held as strings. Each holder it creates receives
 * the adapter, so the holder can reach its label, the click listener and the player type that was
 * current when the adapter was built. Binding is handed to the holder's onBindViewHolder along
 * with the row position.
 */
package com.lab.education.ui.play.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.dalsaria.hqplayer.constant.HqPlayerType;
import com.lab.education.ui.play.holder.PlayerViewHolder;

import java.util.List;

/**
 * 播放器列表
 *
 */
public class PlayerListAdapter extends RecyclerView.Adapter<PlayerViewHolder> {
    /**
     * Dialog 点击播放器回调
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
     * The player type chosen by the creator, exposed through getHqPlayerType. This adapter never
     * changes it after construction.
     */
    private HqPlayerType hqPlayerType;

    public PlayerListAdapter(OnPlayerListAdapterListener onPlayerListAdapterListener, HqPlayerType hqPlayerType) {
        this.onPlayerListAdapterListener = onPlayerListAdapterListener;
        this.hqPlayerType = hqPlayerType;
    }

    /**
     * Only replaces the reference without notifying, so the caller must call notifyDataSetChanged
     * afterwards for rows to appear.
     */
    public void setDataList(List<String> dataList) {
        this.dataList = dataList;
    }

    @NonNull
    @Override
    public PlayerViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new PlayerViewHolder(viewGroup, this);
    }

    @Override
    public void onBindViewHolder(@NonNull PlayerViewHolder pholder, int i) {
        pholder.onBindViewHolder(i);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows until data is set.
        return dataList == null ? 0 : dataList.size();
    }

    public String getItem(int pos) {
        // Returns null when no list is set. An index outside 0..size-1 makes List.get throw.
        return dataList == null ? null : dataList.get(pos);
    }

    public OnPlayerListAdapterListener getOnPlayerListAdapterListener() {
        return onPlayerListAdapterListener;
    }

    public HqPlayerType getHqPlayerType() {
        return hqPlayerType;
    }
}
