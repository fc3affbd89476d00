package com.dalsaria.hqplayer.core;

import android.view.Surface;

import com.dalsaria.hqplayer.listener.OnCompletionListener;
import com.dalsaria.hqplayer.listener.OnErrorListener;
import com.dalsaria.hqplayer.listener.OnPreparedListener;
import com.dalsaria.hqplayer.listener.OnRenderedFirstFrameListener;
import com.dalsaria.hqplayer.listener.OnSeekToListener;

import java.io.IOException;

/**
 * One playback engine. Calls made in a state the engine can't take may throw; HqPlayer catches
 * them. Buffering and seeking start and end reach {@link OnSeekToListener#onSeekTo} with 701 and
 * 702.
 */
public interface IPlayer {

    String getDataSource();

    void setDataSource(String path) throws IOException;

    void prepareAsync();

    void start();

    void pause();

    void stop();

    void seekTo(long msec);

    void reset();

    void release();

    void setSurface(Surface surface);

    void clearVideoSurface();

    boolean isPlaying();

    int getVideoWidth();

    int getVideoHeight();

    long getCurrentPosition();

    long getDuration();

    void setOnPreparedListener(OnPreparedListener listener);

    void setOnCompletionListener(OnCompletionListener listener);

    void setOnSeekToListener(OnSeekToListener listener);

    void setOnErrorListener(OnErrorListener listener);

    void setOnRenderedFirstFrameListener(OnRenderedFirstFrameListener listener);
}
