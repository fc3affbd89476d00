package com.dalsaria.hqplayer.player;

import android.content.Context;

/**
 * The "default" engine. ExoPlayer is not available to this build, so it plays through
 * MediaPlayer like {@link SystemPlayer}; it keeps its own type for the player menu and fallback.
 */
public class ExoPlayer extends SystemPlayer {

    public ExoPlayer(Context context) {
        super();
    }
}
