package com.dalsaria.hqplayer.player;

import com.dalsaria.hqplayer.constant.HqPlayerType;

/**
 * The soft or hard decoding engine. ijkplayer is not available to this build, so it plays through
 * MediaPlayer like {@link SystemPlayer}; it keeps its own type for the player menu and fallback.
 */
public class IjkPlayer extends SystemPlayer {

    private final boolean hardDecode;

    public IjkPlayer(boolean hardDecode) {
        super();
        this.hardDecode = hardDecode;
    }

    public HqPlayerType getIjkPlayerType() {
        return hardDecode ? HqPlayerType.IJK_PLAYER_HARD : HqPlayerType.IJK_PLAYER_SOFT;
    }
}
