/*
 * Wraps one playback engine behind a single player interface and turns that engine's callbacks
 * into an HqPlayerState kept in playerState. The engine is picked from the manager's player
 * sequence at its current index. Each state change is stored first and then forwarded to the
 * attached controller, which is held weakly and skipped once it is gone. Most commands go straight
 * to the engine inside try blocks that only log failures. An engine error moves the manager's
 * index on to the next engine type and reports the error, and switchPlayer must then be called to
 * build that engine.
 */
package com.dalsaria.hqplayer.core;

import android.content.Context;
import android.util.Log;
import android.view.Surface;

import com.dalsaria.hqplayer.HqMediaPlayerManager;
import com.dalsaria.hqplayer.constant.HqPlayerState;
import com.dalsaria.hqplayer.constant.HqPlayerType;
import com.dalsaria.hqplayer.controller.IHqController;
import com.dalsaria.hqplayer.listener.OnCompletionListener;
import com.dalsaria.hqplayer.listener.OnErrorListener;
import com.dalsaria.hqplayer.listener.OnPreparedListener;
import com.dalsaria.hqplayer.listener.OnRenderedFirstFrameListener;
import com.dalsaria.hqplayer.listener.OnSeekToListener;
import com.dalsaria.hqplayer.player.ExoPlayer;
import com.dalsaria.hqplayer.player.IjkPlayer;
import com.dalsaria.hqplayer.player.SystemPlayer;

import java.lang.ref.WeakReference;

/**
 * Registers itself as all five listeners of every engine it builds, so engine events reach the
 * state-tracking callbacks below.
 */
public final class HqPlayer implements IHqPlayer, OnPreparedListener, OnSeekToListener,
        OnCompletionListener, OnErrorListener, OnRenderedFirstFrameListener {

    private static final String TAG = "gxd";
    private final Context context;

    /**
     * The engine every command is delegated to; only switchPlayer replaces it.
     */
    private IPlayer player;

    /**
     * Held weakly, so this wrapper does not keep a discarded controller alive; once it is cleared,
     * state changes and errors are still stored but no longer forwarded.
     */
    private WeakReference<IHqController> hqControllerRef;

    public HqPlayer(final Context context) {
        // Only the application context is kept, and ExoPlayer is built with it.
        this.context = context.getApplicationContext();
        switchPlayer();
    }

    /**
     * Last state set by an engine callback or a successful command; reset, release, seekTo and the
     * getters leave it unchanged.
     */
    private HqPlayerState playerState = HqPlayerState.PLAYER_STATE_IDLE;

    @Override
    public void onHqPlayerStateChanged(HqPlayerState playerState) {
        // Stored before the controller is told, so a controller reading getHqPlayerState inside
        // its callback sees the new value.
        this.playerState = playerState;
        IHqController hqController = getHqController();
        if (hqController != null) {
            hqController.onPlayerStateChanged(playerState);
        }
    }

    @Override
    public void onPlayerError(Throwable e) {
        // Set directly, so the controller gets onPlayerError but no onPlayerStateChanged for
        // ERROR.
        playerState = HqPlayerState.PLAYER_STATE_ERROR;
        IHqController hqController = getHqController();
        if (hqController != null) {
            hqController.onPlayerError(e);
        }
    }

    private IHqController getHqController() {
        return hqControllerRef == null ? null : hqControllerRef.get();
    }

    @Override
    public HqPlayerState getHqPlayerState() {
        return playerState;
    }

    @Override
    public void onHqPlayerAttached(IHqController newHqController) {
        // A null controller is ignored and the current one stays attached.
        if (newHqController == null) {
            return;
        }
        IHqController oldHqController = getHqController();
        // The previous controller, if still alive, is detached before the new one is stored and
        // attached.
        if (oldHqController != null) {
            oldHqController.onPlayerDetached();
        }
        this.hqControllerRef = new WeakReference<>(newHqController);
        newHqController.onPlayerAttached(this);
    }

    @Override
    public void switchPlayer() {
        if (player != null) {
            // The old engine is released before a new one is built.
            player.release();
            player = null;
        }
        // The index must lie within the sequence; onError keeps it there by wrapping back to 0.
        int currentPlayerSequenceIndex = HqMediaPlayerManager.getInstance().getCurrentPlayerSequenceIndex();
        HqPlayerType[] playerSequence = HqMediaPlayerManager.getInstance().getPlayerSequence();
        switch (playerSequence[currentPlayerSequenceIndex]) {
            // Any type not matched below, such as UNKNOWN_PLAYER, falls through to ExoPlayer.
            default:
            case EXO_PLAYER:
                player = new ExoPlayer(context);
                break;
            case IJK_PLAYER_SOFT:
                player = new IjkPlayer(false);
                break;
            case IJK_PLAYER_HARD:
                player = new IjkPlayer(true);
                break;
            case SYSTEM_PLAYER:
                player = new SystemPlayer();
                break;
        }
        // Listeners passed earlier through the setOn...Listener methods went to the old engine and
        // are not carried over; the new engine reports only to this wrapper.
        player.setOnPreparedListener(this);
        player.setOnSeekToListener(this);
        player.setOnCompletionListener(this);
        player.setOnErrorListener(this);
        player.setOnRenderedFirstFrameListener(this);
        // State goes back to IDLE without the controller being told.
        playerState = HqPlayerState.PLAYER_STATE_IDLE;
    }

    @Override
    public String getDataSource() {
        return player.getDataSource();
    }

    @Override
    public void setDataSource(String path) {
        // A source that can't be set is only logged; the engine then fails to prepare it and
        // reports that, so the error is reported once.
        try {
            player.setDataSource(path);
        } catch (Exception e) {
            Log.e(TAG, "HqPlayer.setDataSource-->", e);
        }
    }

    @Override
    public void prepareAsync() {
        try {
            // If this throws, the state is left as it was and onError moves on to the next engine
            // type, unlike start, pause and stop, which only log.
            player.prepareAsync();
            onHqPlayerStateChanged(HqPlayerState.PLAYER_STATE_PREPARING);
        } catch (Exception e) {
            Log.e(TAG, "HqPlayer.prepareAsync-->", e);
            onError(e);
        }
    }

    @Override
    public void start() {
        try {
            player.start();
            onHqPlayerStateChanged(HqPlayerState.PLAYER_STATE_PLAYING_CLEAR);
        } catch (Exception e) {
            Log.e(TAG, "HqPlayer.start-->", e);
        }
    }

    @Override
    public void pause() {
        try {
            player.pause();
            onHqPlayerStateChanged(HqPlayerState.PLAYER_STATE_PAUSED);
        } catch (Exception e) {
            Log.e(TAG, "HqPlayer.pause-->", e);
        }
    }

    @Override
    public void stop() {
        try {
            player.stop();
            onHqPlayerStateChanged(HqPlayerState.PLAYER_STATE_STOPPED);
        } catch (Exception e) {
            Log.e(TAG, "HqPlayer.stop-->", e);
        }
    }

    @Override
    public void seekTo(long msec) {
        try {
            // While the system engine is still preparing, a seek is dropped rather than passed on.
            if (getPlayerType() == HqPlayerType.SYSTEM_PLAYER) {
                if (getHqPlayerState() == HqPlayerState.PLAYER_STATE_PREPARING) {
                    return;
                }
            }
            player.seekTo(msec);
        } catch (Exception e) {
            Log.e(TAG, "HqPlayer.seekTo-->", e);
        }
    }

    @Override
    public void reset() {
        try {
            player.reset();
        } catch (Exception e) {
            Log.e(TAG, "HqPlayer.reset-->", e);
        }
    }

    @Override
    public void release() {
        try {
            player.release();
        } catch (Exception e) {
            Log.e(TAG, "HqPlayer.release-->", e);
        }
    }

    @Override
    public void setSurface(Surface surface) {
        try {
            player.setSurface(surface);
        } catch (Exception e) {
            Log.e(TAG, "HqPlayer.setSurface-->", e);
        }
    }

    @Override
    public boolean isPlaying() {
        return player.isPlaying();
    }

    @Override
    public int getVideoWidth() {
        return player.getVideoWidth();
    }

    @Override
    public int getVideoHeight() {
        return player.getVideoHeight();
    }

    @Override
    public long getCurrentPosition() {
        return player.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        // Returns -1 while the system engine is still preparing instead of asking it.
        if (getPlayerType() == HqPlayerType.SYSTEM_PLAYER) {
            if (getHqPlayerState() == HqPlayerState.PLAYER_STATE_PREPARING) {
                return -1;
            }
        }
        return player.getDuration();
    }

    /**
     * The listener setters pass the listener straight to the current engine, so it lasts only
     * until switchPlayer builds a new engine and registers this wrapper in its place.
     */
    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        player.setOnPreparedListener(listener);
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        player.setOnCompletionListener(listener);
    }

    @Override
    public void setOnSeekToListener(OnSeekToListener listener) {
        player.setOnSeekToListener(listener);
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        player.setOnErrorListener(listener);
    }

    @Override
    public void setOnRenderedFirstFrameListener(OnRenderedFirstFrameListener listener) {
        player.setOnRenderedFirstFrameListener(listener);
    }

    @Override
    public void clearVideoSurface() {
        player.clearVideoSurface();
    }

    @Override
    public void onPrepared(IPlayer p) {
        // A pause requested during preparation left the state PAUSED; pausing again keeps the
        // engine paused instead of reporting PREPARED.
        if (getHqPlayerState() == HqPlayerState.PLAYER_STATE_PAUSED) {
            pause();
        } else {
            onHqPlayerStateChanged(HqPlayerState.PLAYER_STATE_PREPARED);
        }
    }

    @Override
    public void onSeekTo(IPlayer p, int info) {
        // 701: seeking started, 702: seeking finished
        if (info == 701) {
            onHqPlayerStateChanged(HqPlayerState.PLAYER_STATE_SEEKING_SHOW);
        } else if (info == 702) {
            // PAUSED here means no 701 came before this 702; otherwise the engine's isPlaying
            // decides between PLAYING_CLEAR and PAUSED. Info codes other than 701 and 702 are
            // ignored.
            if (getHqPlayerState() == HqPlayerState.PLAYER_STATE_PAUSED) {
                onHqPlayerStateChanged(HqPlayerState.PLAYER_STATE_PAUSED);
            } else if (isPlaying()) {
                onHqPlayerStateChanged(HqPlayerState.PLAYER_STATE_PLAYING_CLEAR);
            } else {
                onHqPlayerStateChanged(HqPlayerState.PLAYER_STATE_PAUSED);
            }
        }
    }

    @Override
    public void onCompletion(IPlayer p) {
        onHqPlayerStateChanged(HqPlayerState.PLAYER_STATE_COMPLETED);
    }

    @Override
    public HqPlayerType getPlayerType() {
        // Ijk engines report their own soft or hard type; any other engine class gives
        // UNKNOWN_PLAYER.
        if (player instanceof ExoPlayer) {
            return HqPlayerType.EXO_PLAYER;
        } else if (player instanceof IjkPlayer) {
            return ((IjkPlayer) player).getIjkPlayerType();
        } else if (player instanceof SystemPlayer) {
            return HqPlayerType.SYSTEM_PLAYER;
        } else {
            return HqPlayerType.UNKNOWN_PLAYER;
        }
    }

    @Override
    public void onError(Throwable e) {
        // Advances the shared index cyclically without switching engines; for example, with three
        // types and index 2 the next index is 3, past the end, so it wraps to 0. The current
        // engine stays in place until switchPlayer is called.
        HqPlayerType[] playerSequence = HqMediaPlayerManager.getInstance().getPlayerSequence();
        int currentPlayerSequenceIndex = HqMediaPlayerManager.getInstance().getCurrentPlayerSequenceIndex();
        currentPlayerSequenceIndex++;
        currentPlayerSequenceIndex = currentPlayerSequenceIndex > playerSequence.length - 1 ? 0 : currentPlayerSequenceIndex;
        HqMediaPlayerManager.getInstance().setCurrentPlayerSequenceIndex(currentPlayerSequenceIndex);
        onPlayerError(e);
    }

    @Override
    public void onRenderedFirstFrame() {
        // A rendered first frame is also reported as PLAYING_CLEAR, even when start has already
        // reported it.
        onHqPlayerStateChanged(HqPlayerState.PLAYER_STATE_PLAYING_CLEAR);
    }
}
