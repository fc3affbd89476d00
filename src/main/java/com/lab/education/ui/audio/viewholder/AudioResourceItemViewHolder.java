/*
 * Fills one AudioListItemView row from an audio resource: the title, an index padded to at least
 * two digits, the formatted duration, and the playing highlight taken from the adapter's
 * current-play index. Clicks pass through KeyProxyListener to the holder's action listener,
 * together with the row's sub-source position.
 */
package com.lab.education.ui.audio.viewholder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.lab.education.R;
import com.lab.education.impl.KeyProxyListener;
import com.lab.education.ui.audio.adapter.AudioResourceListAdapter;
import com.lab.education.ui.audio.view.AudioListItemView;
import com.lab.education.ui.base.holder.CommonViewHolder;
import com.lab.education.ui.curriculum_schedule.vm.ResourcelistBeanVm;
import com.lab.education.util.TimeUtil;
import com.wangjie.seizerecyclerview.SeizePosition;

public class AudioResourceItemViewHolder extends CommonViewHolder {

    private AudioResourceListAdapter mAdapter;
    private AudioListItemView mAudioListItemView;

    public AudioResourceItemViewHolder(AudioResourceListAdapter audioResourceListAdapter, ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_curriculum_item_audio, parent, false));
        mAdapter = audioResourceListAdapter;
        mAudioListItemView = (AudioListItemView) itemView.findViewById(R.id.audioListItem);
        // The position is read when the click happens, not when the holder is built, so a recycled
        // holder reports the row it shows now. If no action listener is set, the click does
        // nothing.
        mAudioListItemView.setOnClickListener(new KeyProxyListener(v -> {
            if (onActionViewHolderListener != null) {
                onActionViewHolderListener.onItemClick(v, getSeizePosition().getSubSourcePosition());
            }
        }));
    }


    @Override
    public void onBindViewHolder(CommonViewHolder viewHolder, SeizePosition seizePosition) {
        ResourcelistBeanVm item = mAdapter.getItem(seizePosition.getSubSourcePosition());

        String title = item.getModel().getTitle();
        mAudioListItemView.loadTitle(title);

        // The index is one-based and zero-padded to two characters. Position 0 gives "01",
        // position 11 gives "12", and position 99 gives "100".
        String position = (seizePosition.getSubSourcePosition() + 1) + "";
        if (position.length() == 1) {
            mAudioListItemView.loadIndex("0" + position);
        } else {

            mAudioListItemView.loadIndex(position);
        }
        String duration = item.getModel().getDuration();
        // A null or empty duration counts as 0. A duration that is not a number makes Long.valueOf
        // throw NumberFormatException.
        mAudioListItemView.setTime(TimeUtil.formatTime(Long.valueOf(TextUtils.isEmpty(duration) ? "0" : duration)));
//        相当于刷新一下，当前播放的位置
        setPlayState(seizePosition.getSubSourcePosition(), mAudioListItemView);
    }

    /*
     *
     * 刷新当前播放的位置
     * */
    public void setPlayState(int subSourcePosition, AudioListItemView adapterAudioType) {
        // The flag must be set before changeState, because changeState reads it to choose the
        // playing or the normal look.
        adapterAudioType.setIsSelec(mAdapter.getCurrentPlay() == subSourcePosition);
        adapterAudioType.changeState();
    }

}
