package com.dalsaria.hqplayer.listener;

/**
 * The interface Call onErrorListener back when
 * some error has occurred during playback.
 *
 * @see com.dalsaria.hqplayer.core.HqPlayer#setOnErrorListener(OnErrorListener)
 */
public interface OnErrorListener {

    /**
     * Called to indicate an error has occurred.
     *
     * @param e the error that has occurred
     */
    void onError(Throwable e);
}
