package com.dalsaria.hqplayer.listener;

import com.dalsaria.hqplayer.core.IPlayer;

/**
 * The interface Call onCompletionListener back when
 * the end of the media has been reached during playback.
 *
 * @see com.dalsaria.hqplayer.core.HqPlayer#setOnCompletionListener(OnCompletionListener)
 */
public interface OnCompletionListener {

    /**
     * Called when the end of a media has been reached during playback.
     *
     * @param iPlayer the IPlayer that reached the end of the file
     */
    void onCompletion(IPlayer iPlayer);
}
