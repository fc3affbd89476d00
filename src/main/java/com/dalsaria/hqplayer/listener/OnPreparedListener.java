package com.dalsaria.hqplayer.listener;

import com.dalsaria.hqplayer.core.IPlayer;

/**
 * The interface Call onPreparedListener back when
 * the media file of player is ready for playback.
 *
 * @see com.dalsaria.hqplayer.core.HqPlayer#setOnPreparedListener(OnPreparedListener)
 */
public interface OnPreparedListener {

    /**
     * Called when the media file is ready for playback.
     *
     * @param iPlayer the iPlayer that is ready for playback
     */
    void onPrepared(IPlayer iPlayer);
}
