/*
 * Playback event callbacks with empty default bodies, so implementers override only the events
 * they need.
 */
package com.dalsaria.hqplayer.callback;

public interface HqVideoViewListener {
    default void onVideoPrepared(){};
    default void onVideoPreparing(){};
    default void onVideoPlaying(){};
    default void onVideoPaused(){};
    default void onVideoSeeking(){};
    default void onVideoStopped(){};
    default void onVideoCompleted(){};
    /**
     * Receives the Throwable that describes the failure.
     */
    default void onVideoError(Throwable e){};
}
