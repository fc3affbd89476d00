package com.dalsaria.hqplayer.listener;

/**
 * The interface Call onRenderedFirstFrameListener back when
 * the player has rendered the first frame.
 *
 * @see com.dalsaria.hqplayer.core.HqPlayer#setOnRenderedFirstFrameListener(OnRenderedFirstFrameListener)
 */
public interface OnRenderedFirstFrameListener {

    /**
     * Called when the media file render first frame .
     */
    void onRenderedFirstFrame();
}
