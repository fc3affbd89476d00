package com.dalsaria.hqplayer.listener;

import com.dalsaria.hqplayer.core.IPlayer;

/**
 * The interface Call onSeekToListener back when
 * the seek state of the player changes.
 *
 * @see com.dalsaria.hqplayer.core.HqPlayer#setOnSeekToListener(OnSeekToListener)
 */
public interface OnSeekToListener {

    /**
     * Called when the seek state of the media file changes.
     *
     * @param iPlayer the iPlayer that is seeking
     * @param what    the seek info code
     */
    void onSeekTo(IPlayer iPlayer,int what);
}
