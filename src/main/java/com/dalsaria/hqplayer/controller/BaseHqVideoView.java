/*
 * Drives one playback engine for a view. attachPlayerAndPlay releases any old player, builds an
 * HqPlayer, adds the render view and starts an asynchronous prepare, and the IHqController methods
 * then receive the attached player, its state changes and its errors. onPlayerStateChanged is the
 * hub: it stores the state, keeps the screen on and the 500 ms refresh chain running only in the
 * two playing states, redraws through changeUi, tells the listener when the state group changes,
 * and starts playback once prepared. The render surface is kept in a field, so it reaches the
 * player whether the surface or the player comes first. seekToPos holds a start position until
 * startPlayback applies it.
 */
package com.dalsaria.hqplayer.controller;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;

import com.dalsaria.hqplayer.HqMediaPlayerManager;
import com.dalsaria.hqplayer.callback.HqVideoViewListener;
import com.dalsaria.hqplayer.constant.HqPlayerState;
import com.dalsaria.hqplayer.constant.HqPlayerType;
import com.dalsaria.hqplayer.constant.HqRenderType;
import com.dalsaria.hqplayer.core.HqPlayer;
import com.dalsaria.hqplayer.core.IHqPlayer;
import com.dalsaria.hqplayer.round.RoundCornerRelativeLayout;

/**
 * Hosts one HqPlayer: adds the render view (SurfaceView or TextureView, as the manager says) under
 * the overlays, plays a URL, turns each player state into a changeUiTo* call and a
 * {@link HqVideoViewListener} callback, refreshes the controller UI every 500 ms while playing,
 * and plays the video again on completion while the manager's loop flag is on.
 */
public abstract class BaseHqVideoView extends RoundCornerRelativeLayout implements IHqVideoView, IHqController {

    /**
     * Message that refreshes the controller UI while playing.
     */
    protected static final int MSG_UPDATE_CONTROLLER_UI = 364;

    /**
     * Delay in ms between two refreshes of the controller UI; handleMessage reschedules with it
     * only while a playing state lasts.
     */
    private static final int UPDATE_CONTROLLER_UI_INTERVAL = 500;

    /**
     * Step in ms of one seek key, handed to updateControllerUi.
     */
    private static final int SEEK_INCREMENT = 8 * 1000;

    /**
     * Bound to the main looper, so updateControllerUi and the view changes it makes run on the UI
     * thread; each message goes to handleMessage first.
     */
    protected Handler handler = new Handler(Looper.getMainLooper(), this::handleMessage);

    /**
     * Set only by onPlayerAttached and cleared by onPlayerDetached and releasePlayer; null means
     * no video is loaded, and the calls that need an engine return early.
     */
    private IHqPlayer hqPlayer;

    private HqVideoViewListener hqVideoViewListener;

    /**
     * No player yet counts as stopped, so a screen may start the video by resuming it.
     */
    private HqPlayerState playerState = HqPlayerState.PLAYER_STATE_STOPPED;

    /**
     * Set before the empty check, so getVideoUrl returns the URL last asked for even when that
     * play failed.
     */
    private String videoUrl;

    /**
     * Position to start the next play from; 0 for none.
     */
    private long seekToPos;

    /**
     * Position when the player was last stopped or released.
     */
    private long lastPosition;

    private View renderView;

    /**
     * Names the type of renderView and is UNKNOWN_VIEW whenever there is none, so
     * setUpRenderView's reuse check can only match a view that exists.
     */
    private HqRenderType renderType = HqRenderType.UNKNOWN_VIEW;

    /**
     * The surface of the current render view, or null before it is created; held so that a player
     * attached after the surface appeared still gets it in onPlayerAttached.
     */
    private Surface surface;

    public BaseHqVideoView(Context context) {
        super(context);
        // init runs inside the superclass constructor, before a subclass's own field initializers,
        // so a subclass override sees those fields unset and later initializers overwrite what it
        // stored in them.
        init();
    }

    public BaseHqVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BaseHqVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Called from the constructor; subclasses add their views here.
     */
    public void init() {
    }

    public void setHqVideoViewListener(HqVideoViewListener hqVideoViewListener) {
        this.hqVideoViewListener = hqVideoViewListener;
    }

    /**
     * Sets the position the next play starts from.
     */
    public void setSeekToPos(long seekToPos) {
        // Negative positions become 0, which means none; a negative seekTo while preparing
        // therefore clears any start position instead of storing one.
        this.seekToPos = Math.max(0, seekToPos);
    }

    /**
     * Shows the UI of the current state again, now in the layout of the new mode.
     */
    public void setFullscreen(boolean isFullscreen) {
        changeUi(playerState);
    }

    // ------------------------------------------------------------------ IHqVideoView

    @Override
    public void attachPlayerAndPlay(String url) {
        // Any old player is released first, so the refresh chain stops and only one engine is
        // held; the render view stays and is reused if its type still matches.
        releasePlayer();
        videoUrl = url;
        // An empty or null URL creates no player: playerState becomes ERROR and the listener gets
        // onVideoError.
        if (TextUtils.isEmpty(url)) {
            onPlayerError(new IllegalArgumentException("No video url"));
            return;
        }
        HqPlayer player = new HqPlayer(getContext());
        // Attaching comes before setUpRenderView because setRenderSurface passes a surface to the
        // player only while hqPlayer is set.
        player.onHqPlayerAttached(this);
        setUpRenderView();
        player.setDataSource(url);
        // Preparing is asynchronous; when PREPARED arrives, onPlayerStateChanged calls
        // startPlayback.
        player.prepareAsync();
    }

    @Override
    public String getVideoUrl() {
        return videoUrl;
    }

    @Override
    public long getDuration() {
        // An engine may return a negative duration when none is known (SystemPlayer returns -1),
        // so the value is clamped to 0.
        return hqPlayer == null ? 0 : Math.max(0, hqPlayer.getDuration());
    }

    @Override
    public long getCurrentPosition() {
        if (seekToPos > 0) {
            // Not started yet: playback will continue from there.
            return seekToPos;
        }
        // Without a player, the position saved at the last stop or release is returned.
        return hqPlayer == null ? lastPosition : hqPlayer.getCurrentPosition();
    }

    @Override
    public int getVideoWidth() {
        return hqPlayer == null ? 0 : hqPlayer.getVideoWidth();
    }

    @Override
    public int getVideoHeight() {
        return hqPlayer == null ? 0 : hqPlayer.getVideoHeight();
    }

    @Override
    public void pauseVideo() {
        if (hqPlayer == null) {
            return;
        }
        // Only states where an engine is loading or playing are paused; any other state is left as
        // it is.
        switch (playerState) {
            case PLAYER_STATE_PREPARING:
            case PLAYER_STATE_PREPARED:
            case PLAYER_STATE_PLAYING_CLEAR:
            case PLAYER_STATE_PLAYING_SHOW:
            case PLAYER_STATE_SEEKING_CLEAR:
            case PLAYER_STATE_SEEKING_SHOW:
                hqPlayer.pause();
                break;
            default:
                break;
        }
    }

    @Override
    public void stopVideo() {
        if (hqPlayer == null) {
            return;
        }
        // The position is read before stop and release, since after releasePlayer there is no
        // player to ask.
        lastPosition = hqPlayer.getCurrentPosition();
        hqPlayer.stop();
        releasePlayer();
        // releasePlayer has cleared hqPlayer, so the STOPPED change below neither loops nor starts
        // playback; the check keeps a second stop from redrawing the UI again.
        if (playerState != HqPlayerState.PLAYER_STATE_STOPPED) {
            onPlayerStateChanged(HqPlayerState.PLAYER_STATE_STOPPED);
        }
    }

    @Override
    public void releaseVideo() {
        if (hqPlayer != null) {
            lastPosition = hqPlayer.getCurrentPosition();
        }
        releasePlayer();
        removeRenderView();
        // Set directly, without onPlayerStateChanged, so no UI change or listener call happens; a
        // later resumeVideo() finds no player and does nothing.
        playerState = HqPlayerState.PLAYER_STATE_IDLE;
    }

    @Override
    public void resetVideo() {
        if (hqPlayer == null) {
            return;
        }
        // The refresh chain is removed before the engine reset, and the IDLE state then goes
        // through the player rather than straight to this view.
        handler.removeMessages(MSG_UPDATE_CONTROLLER_UI);
        hqPlayer.reset();
        hqPlayer.onHqPlayerStateChanged(HqPlayerState.PLAYER_STATE_IDLE);
    }

    @Override
    public void resumeVideo() {
        if (hqPlayer == null) {
            return;
        }
        // PREPARED and COMPLETED are resumable too, so a prepared video not yet started, or one
        // that ended with loop off, starts; a pending seekToPos is applied first.
        switch (playerState) {
            case PLAYER_STATE_PAUSED:
            case PLAYER_STATE_PREPARED:
            case PLAYER_STATE_COMPLETED:
                startPlayback();
                break;
            default:
                break;
        }
    }

    /**
     * Resumes the current video when url is the one attached; plays url otherwise.
     */
    @Override
    public void resumeVideo(String url) {
        // The same URL with a live player resumes in place; anything else, including the same URL
        // after a stop released the player, plays from the start.
        if (hqPlayer != null && TextUtils.equals(url, videoUrl)) {
            resumeVideo();
        } else {
            attachPlayerAndPlay(url);
        }
    }

    @Override
    public void seekTo(long positionMs) {
        if (hqPlayer == null) {
            return;
        }
        // Example: seekTo(30000) while preparing stores 30000 in seekToPos, which
        // getCurrentPosition reports and startPlayback applies after PREPARED; while stopped or in
        // error the request is dropped.
        switch (playerState) {
            case PLAYER_STATE_IDLE:
            case PLAYER_STATE_PREPARING:
                // Applied once prepared.
                setSeekToPos(positionMs);
                break;
            case PLAYER_STATE_STOPPED:
            case PLAYER_STATE_ERROR:
                break;
            default:
                // Every other state seeks the engine at once, with a negative position sent as 0.
                hqPlayer.seekTo(Math.max(0, positionMs));
                break;
        }
    }

    @Override
    public HqPlayerState getPlayerState() {
        return playerState;
    }

    @Override
    public HqPlayerType getPlayerType() {
        return hqPlayer == null ? HqPlayerType.UNKNOWN_PLAYER : hqPlayer.getPlayerType();
    }

    // ------------------------------------------------------------------ IHqController

    @Override
    public void onPlayerAttached(IHqPlayer player) {
        // The player's state is copied without onPlayerStateChanged, so attaching changes no UI
        // and calls no listener; a surface that already exists is passed on at once.
        hqPlayer = player;
        playerState = player.getHqPlayerState();
        if (surface != null) {
            player.setSurface(surface);
        }
    }

    @Override
    public void onPlayerDetached() {
        // handleMessage would end the chain at its next tick anyway, as it needs a player;
        // removing the message ends it now.
        handler.removeMessages(MSG_UPDATE_CONTROLLER_UI);
        hqPlayer = null;
    }

    @Override
    public void onPlayerStateChanged(HqPlayerState state) {
        // oldState is kept so the state groups can be compared after playerState is overwritten.
        HqPlayerState oldState = playerState;
        // With loop on, only playerState changes: the screen-on flag and UI stay as they were, and
        // the refresh chain ends at its next tick because COMPLETED is not a playing state, until
        // a playing state is reported again.
        if (state == HqPlayerState.PLAYER_STATE_COMPLETED && hqPlayer != null
                && HqMediaPlayerManager.getInstance().isLoop()) {
            // Single-video loop: play again from the start; the completion is not reported.
            playerState = state;
            hqPlayer.start();
            return;
        }
        playerState = state;
        boolean playing = isPlaying(state);
        setKeepScreenOn(playing);
        if (playing) {
            // hasMessages keeps a second chain from starting when, for example, PLAYING_CLEAR
            // turns into PLAYING_SHOW while a refresh is already queued.
            if (!handler.hasMessages(MSG_UPDATE_CONTROLLER_UI)) {
                handler.sendEmptyMessage(MSG_UPDATE_CONTROLLER_UI);
            }
        } else {
            handler.removeMessages(MSG_UPDATE_CONTROLLER_UI);
        }
        changeUi(state);
        // Example: PLAYING_CLEAR to PLAYING_SHOW maps to one group and notifies nothing, while
        // PAUSED to PLAYING_SHOW calls onVideoPlaying.
        if (stateGroup(oldState) != stateGroup(state)) {
            notifyListener(state);
        }
        // Playback starts as soon as the engine is prepared, after the UI and listener have been
        // told.
        if (state == HqPlayerState.PLAYER_STATE_PREPARED && hqPlayer != null) {
            startPlayback();
        }
    }

    @Override
    public void onPlayerError(Throwable throwable) {
        // Errors skip the group check, so each error reaches onVideoError even when the state was
        // already ERROR.
        playerState = HqPlayerState.PLAYER_STATE_ERROR;
        handler.removeMessages(MSG_UPDATE_CONTROLLER_UI);
        setKeepScreenOn(false);
        changeUi(playerState);
        if (hqVideoViewListener != null) {
            hqVideoViewListener.onVideoError(throwable);
        }
    }

    // ------------------------------------------------------------------ controller input

    /**
     * A key steps the progress by hand: the UI refresh stops until the seek that follows
     * restarts playback.
     */
    protected void onKeyDown() {
        handler.removeMessages(MSG_UPDATE_CONTROLLER_UI);
    }

    /**
     * A touch in full screen shows or hides the controls.
     */
    protected void onScreenTouchUp() {
        switch (playerState) {
            // Each toggle stays within one state group, so the UI changes but the listener is not
            // called.
            case PLAYER_STATE_PLAYING_CLEAR:
                publishState(HqPlayerState.PLAYER_STATE_PLAYING_SHOW);
                break;
            case PLAYER_STATE_PLAYING_SHOW:
                publishState(HqPlayerState.PLAYER_STATE_PLAYING_CLEAR);
                break;
            case PLAYER_STATE_SEEKING_CLEAR:
                publishState(HqPlayerState.PLAYER_STATE_SEEKING_SHOW);
                break;
            case PLAYER_STATE_SEEKING_SHOW:
                publishState(HqPlayerState.PLAYER_STATE_SEEKING_CLEAR);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Leaving the window stops the engine so that it isn't leaked.
        stopVideo();
        super.onDetachedFromWindow();
    }

    // ------------------------------------------------------------------ UI hooks

    protected abstract void changeUiToPlayingClear();

    protected abstract void changeUiToPlayingShow();

    protected abstract void changeUiToPreparing();

    protected abstract void changeUiToPrepared();

    protected abstract void changeUiToSeekingClear();

    protected abstract void changeUiToSeekingShow();

    protected abstract void changeUiToPaused();

    /**
     * Called every 500 ms while playing.
     *
     * @param incrementTimeBuff the step in ms of one seek key
     */
    protected abstract void updateControllerUi(int incrementTimeBuff);

    // ------------------------------------------------------------------ internals

    private boolean handleMessage(Message msg) {
        // Returning false leaves other message codes to the Handler's own handleMessage.
        if (msg.what != MSG_UPDATE_CONTROLLER_UI) {
            return false;
        }
        // Each tick reschedules only while a player is playing, so the chain ends by itself on the
        // first tick after playback stops or the player goes away.
        if (hqPlayer != null && isPlaying(playerState)) {
            updateControllerUi(SEEK_INCREMENT);
            handler.sendEmptyMessageDelayed(MSG_UPDATE_CONTROLLER_UI, UPDATE_CONTROLLER_UI_INTERVAL);
        }
        return true;
    }

    private void startPlayback() {
        if (seekToPos > 0) {
            // seekToPos is cleared before the seek, so getCurrentPosition reads the engine from
            // now on and a later start does not seek again.
            long pos = seekToPos;
            seekToPos = 0;
            hqPlayer.seekTo(pos);
        }
        hqPlayer.start();
    }

    private void publishState(HqPlayerState state) {
        // With a player the new state is handed to it; with none, onPlayerStateChanged applies it
        // here.
        if (hqPlayer != null) {
            hqPlayer.onHqPlayerStateChanged(state);
        } else {
            onPlayerStateChanged(state);
        }
    }

    /**
     * States without a UI of their own (stopped, completed, error) show the quiet prepared UI.
     */
    private void changeUi(HqPlayerState state) {
        // IDLE and any other unlisted state leave the UI unchanged.
        switch (state) {
            case PLAYER_STATE_PREPARING:
                changeUiToPreparing();
                break;
            case PLAYER_STATE_PLAYING_CLEAR:
                changeUiToPlayingClear();
                break;
            case PLAYER_STATE_PLAYING_SHOW:
                changeUiToPlayingShow();
                break;
            case PLAYER_STATE_SEEKING_CLEAR:
                changeUiToSeekingClear();
                break;
            case PLAYER_STATE_SEEKING_SHOW:
                changeUiToSeekingShow();
                break;
            case PLAYER_STATE_PAUSED:
                changeUiToPaused();
                break;
            case PLAYER_STATE_PREPARED:
            case PLAYER_STATE_STOPPED:
            case PLAYER_STATE_COMPLETED:
            case PLAYER_STATE_ERROR:
                changeUiToPrepared();
                break;
            default:
                break;
        }
    }

    private void notifyListener(HqPlayerState state) {
        if (hqVideoViewListener == null) {
            return;
        }
        // ERROR, IDLE and other unlisted states call nothing here; errors reach the listener
        // through onPlayerError.
        switch (state) {
            case PLAYER_STATE_PREPARING:
                hqVideoViewListener.onVideoPreparing();
                break;
            case PLAYER_STATE_PREPARED:
                hqVideoViewListener.onVideoPrepared();
                break;
            case PLAYER_STATE_PLAYING_CLEAR:
            case PLAYER_STATE_PLAYING_SHOW:
                hqVideoViewListener.onVideoPlaying();
                break;
            case PLAYER_STATE_PAUSED:
                hqVideoViewListener.onVideoPaused();
                break;
            case PLAYER_STATE_SEEKING_CLEAR:
            case PLAYER_STATE_SEEKING_SHOW:
                hqVideoViewListener.onVideoSeeking();
                break;
            case PLAYER_STATE_STOPPED:
                hqVideoViewListener.onVideoStopped();
                break;
            case PLAYER_STATE_COMPLETED:
                hqVideoViewListener.onVideoCompleted();
                break;
            default:
                break;
        }
    }

    private static boolean isPlaying(HqPlayerState state) {
        // Only these two count as playing: they alone keep the screen on and the refresh chain
        // alive.
        return state == HqPlayerState.PLAYER_STATE_PLAYING_CLEAR || state == HqPlayerState.PLAYER_STATE_PLAYING_SHOW;
    }

    /**
     * The CLEAR and SHOW variants of a state are one state for the listener.
     */
    private static HqPlayerState stateGroup(HqPlayerState state) {
        switch (state) {
            case PLAYER_STATE_PLAYING_SHOW:
                return HqPlayerState.PLAYER_STATE_PLAYING_CLEAR;
            case PLAYER_STATE_SEEKING_SHOW:
                return HqPlayerState.PLAYER_STATE_SEEKING_CLEAR;
            default:
                return state;
        }
    }

    private void releasePlayer() {
        handler.removeMessages(MSG_UPDATE_CONTROLLER_UI);
        setKeepScreenOn(false);
        if (hqPlayer != null) {
            // hqPlayer is cleared before release, so any call back into this view while release
            // runs finds no player.
            IHqPlayer player = hqPlayer;
            hqPlayer = null;
            player.release();
        }
    }

    /**
     * Adds the render view the manager asks for under the overlays, or keeps the one there if it
     * is of that type.
     */
    private void setUpRenderView() {
        // Any manager value other than SURFACE_VIEW, such as UNKNOWN_VIEW, gives a TextureView.
        HqRenderType type = HqMediaPlayerManager.getInstance().getRenderType() == HqRenderType.SURFACE_VIEW
                ? HqRenderType.SURFACE_VIEW : HqRenderType.TEXTURE_VIEW;
        // A view of the right type is kept with its surface, which the new player then gets
        // through onPlayerAttached.
        if (renderView != null && type == renderType) {
            return;
        }
        removeRenderView();
        renderType = type;
        if (type == HqRenderType.SURFACE_VIEW) {
            SurfaceView surfaceView = new SurfaceView(getContext());
            surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
                @Override
                public void surfaceCreated(SurfaceHolder holder) {
                    // A SurfaceView's surface belongs to its holder, so it is passed on here but
                    // never released here.
                    setRenderSurface(holder.getSurface());
                }

                @Override
                public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                }

                @Override
                public void surfaceDestroyed(SurfaceHolder holder) {
                    setRenderSurface(null);
                }
            });
            renderView = surfaceView;
        } else {
            TextureView textureView = new TextureView(getContext());
            textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
                @Override
                public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
                    // This Surface is created here, so it is also released here when the texture
                    // goes away.
                    setRenderSurface(new Surface(surfaceTexture));
                }

                @Override
                public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
                }

                @Override
                public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
                    // The player is cleared off the surface before the surface is released, so it
                    // never holds a released one; returning true lets the TextureView release the
                    // SurfaceTexture.
                    Surface old = surface;
                    setRenderSurface(null);
                    if (old != null) {
                        old.release();
                    }
                    return true;
                }

                @Override
                public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
                }
            });
            renderView = textureView;
        }
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.addRule(CENTER_IN_PARENT);
        // Index 0 draws the video below every overlay the subclass adds.
        addView(renderView, 0, params);
    }

    private void removeRenderView() {
        if (renderView != null) {
            removeView(renderView);
            renderView = null;
            // Resetting the type makes the next setUpRenderView build a new view.
            renderType = HqRenderType.UNKNOWN_VIEW;
        }
        // Runs even when there is no view, so a player that is still attached is cleared off the
        // old surface.
        setRenderSurface(null);
    }

    /**
     * The surface is stored even with no player, so the next onPlayerAttached can pass it on; null
     * clears the player's video surface instead.
     */
    private void setRenderSurface(Surface newSurface) {
        surface = newSurface;
        if (hqPlayer != null) {
            if (newSurface != null) {
                hqPlayer.setSurface(newSurface);
            } else {
                hqPlayer.clearVideoSurface();
            }
        }
    }
}
