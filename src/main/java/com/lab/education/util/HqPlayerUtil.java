package com.lab.education.util;

import com.dalsaria.hqplayer.HqMediaPlayerManager;
import com.dalsaria.hqplayer.constant.HqPlayerType;
import com.dalsaria.hqplayer.constant.HqRenderType;

/**
 * The app's player settings, kept in HqMediaPlayerManager for every video view.
 */
public final class HqPlayerUtil {
    private HqPlayerUtil() {
    }

    public static void setLoop(boolean loop) {
        HqMediaPlayerManager.getInstance().setLoop(loop);
    }

    public static void setRenderType(HqRenderType renderType) {
        HqMediaPlayerManager.getInstance().setRenderType(renderType);
    }

    public static void setPlayerSequence(HqPlayerType playerType) {
        HqMediaPlayerManager.getInstance().setPlayerSequence(playerType);
    }

    /**
     * The player saved by its name; an empty or unknown name is UNKNOWN_PLAYER.
     */
    public static HqPlayerType convertHqPlayerType(String name) {
        for (HqPlayerType type : HqPlayerType.values()) {
            if (type.name().equals(name)) {
                return type;
            }
        }
        return HqPlayerType.UNKNOWN_PLAYER;
    }
}
