package com.dalsaria.hqplayer.constant;

/**
 * 播放器类型
 */
public enum HqPlayerType {
    /**
     * Google EXO Player
     */
    EXO_PLAYER,

    /**
     * Ijk Player with soft decode
     */
    IJK_PLAYER_SOFT,

    /**
     * Ijk Player with hard decode
     */
    IJK_PLAYER_HARD,

    /**
     * Android original player
     */
    SYSTEM_PLAYER,

    /**
     * Unknown player type
     */
    UNKNOWN_PLAYER,
}
