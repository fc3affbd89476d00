/*
 * Player's internal states: idle, preparing, prepared, playing and seeking (each in a clear and a
 * show variant), paused, stopped, completed and error.
 */
package com.dalsaria.hqplayer.constant;

/**
 * 播放器内置状态
 */
public enum HqPlayerState {
    PLAYER_STATE_IDLE,
    PLAYER_STATE_PREPARING,
    PLAYER_STATE_PREPARED,
    PLAYER_STATE_PLAYING_CLEAR,
    PLAYER_STATE_PLAYING_SHOW,
    PLAYER_STATE_PAUSED,
    PLAYER_STATE_SEEKING_CLEAR,
    PLAYER_STATE_SEEKING_SHOW,
    PLAYER_STATE_STOPPED,
    PLAYER_STATE_COMPLETED,
    PLAYER_STATE_ERROR,
}
