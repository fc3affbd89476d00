/*
 * Adapter for a list of audio resources whose rows are AudioResourceItemViewHolder instances. It
 * stores the index of the playing item and a play flag for the holders to read while they bind.
 * Every holder created here gets the listener passed to the constructor, so item clicks reach
 * whoever built the adapter.
 */
package com.lab.education.ui.audio.adapter;

import android.support.annotation.Nullable;
import android.view.ViewGroup;

import com.lab.education.ui.audio.viewholder.AudioResourceItemViewHolder;
import com.lab.education.ui.base.adapter.CommonSeizeAdapter;
import com.lab.education.ui.base.holder.OnActionViewHolderListener;
import com.lab.education.ui.curriculum_schedule.vm.ResourcelistBeanVm;
import com.wangjie.seizerecyclerview.BaseViewHolder;

public class AudioResourceListAdapter extends CommonSeizeAdapter<ResourcelistBeanVm> {

    private OnActionViewHolderListener onActionViewHolderListener;
    private boolean isPlay;

    public boolean isPlay() {
        return isPlay;
    }

    public void setPlay(boolean play) {
        isPlay = play;
    }

    /**
     * Each row compares this with its own sub-source position while binding, and only the matching
     * row gets the playing look. The setter only stores the value and does not refresh any row;
     * rows take the new value when they are next bound.
     */
    private int mCurrentPlay;//当前播放第几个

    public int getCurrentPlay() {
        return mCurrentPlay;
    }

    public void setCurrentPlay(int currentPlay) {
        this.mCurrentPlay = currentPlay;
    }

    public AudioResourceListAdapter(OnActionViewHolderListener onActionViewHolderListener) {
        this.onActionViewHolderListener = onActionViewHolderListener;
    }

    @Nullable
    @Override
    public BaseViewHolder onCreateTypeViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same holder type, because viewType is never read.
        AudioResourceItemViewHolder audioResourceItemViewHolder = new AudioResourceItemViewHolder(this, parent);
        audioResourceItemViewHolder.setOnActionViewHolderListener(onActionViewHolderListener);
        return audioResourceItemViewHolder;
    }
}
