package com.lab.education.ui.daily;

import android.media.MediaPlayer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Host setting: the media engine as on a device, where start() on a player that has reached the
 * end of its track plays the track again from the beginning.
 */
@Implements(MediaPlayer.class)
public class RestartingMediaPlayer extends ShadowMediaPlayer {

    @Implementation
    @Override
    protected void start() {
        if ((getState() == State.PAUSED || getState() == State.PLAYBACK_COMPLETED)
                && getCurrentPositionRaw() >= getDurationRaw()) {
            setCurrentPosition(0);
        }
        super.start();
    }
}
