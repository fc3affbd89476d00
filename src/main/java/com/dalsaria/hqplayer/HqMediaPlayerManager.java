package com.dalsaria.hqplayer;

import com.dalsaria.hqplayer.constant.HqPlayerType;
import com.dalsaria.hqplayer.constant.HqRenderType;

/**
 * Global player settings: the engine sequence tried in turn on errors and the index of the engine
 * in use, the single-video loop flag, and the render view type for new plays.
 */
public final class HqMediaPlayerManager {

    private static HqMediaPlayerManager instance;

    private HqPlayerType[] playerSequence = {
            HqPlayerType.EXO_PLAYER, HqPlayerType.IJK_PLAYER_SOFT, HqPlayerType.SYSTEM_PLAYER};

    private int currentPlayerSequenceIndex;

    private boolean loop = true;

    private HqRenderType renderType = HqRenderType.TEXTURE_VIEW;

    private HqMediaPlayerManager() {
    }

    public static synchronized HqMediaPlayerManager getInstance() {
        if (instance == null) {
            instance = new HqMediaPlayerManager();
        }
        return instance;
    }

    public HqPlayerType[] getPlayerSequence() {
        return playerSequence.clone();
    }

    /**
     * Sets the engines to try, first one first; an empty call keeps the current sequence.
     */
    public void setPlayerSequence(HqPlayerType... playerSequence) {
        if (playerSequence == null || playerSequence.length == 0) {
            return;
        }
        this.playerSequence = playerSequence.clone();
        currentPlayerSequenceIndex = 0;
    }

    public int getCurrentPlayerSequenceIndex() {
        return currentPlayerSequenceIndex;
    }

    public void setCurrentPlayerSequenceIndex(int index) {
        currentPlayerSequenceIndex = index >= 0 && index < playerSequence.length ? index : 0;
    }

    public boolean isLoop() {
        return loop;
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    public HqRenderType getRenderType() {
        return renderType;
    }

    public void setRenderType(HqRenderType renderType) {
        if (renderType != null) {
            this.renderType = renderType;
        }
    }
}
