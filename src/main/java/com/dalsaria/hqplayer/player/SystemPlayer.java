/*
 * Wraps one MediaPlayer and mirrors its state machine in the state field. Each control call checks
 * that state, takes only the MediaPlayer step allowed there and moves the state, and MediaPlayer's
 * prepared, completion and error callbacks move it too before passing the event on to this class's
 * listener. Buffering info and seek completion both become onSeekTo calls with 701 or 702. A seek
 * asked for while preparing waits in pendingSeekMs, and a source that failed to open is kept so
 * that prepareAsync can report it through the error listener. After release, the control calls
 * throw IllegalStateException, the getters return 0 or -1, and setSurface does nothing.
 */
package com.dalsaria.hqplayer.player;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import com.dalsaria.hqplayer.core.IPlayer;
import com.dalsaria.hqplayer.listener.OnCompletionListener;
import com.dalsaria.hqplayer.listener.OnErrorListener;
import com.dalsaria.hqplayer.listener.OnPreparedListener;
import com.dalsaria.hqplayer.listener.OnRenderedFirstFrameListener;
import com.dalsaria.hqplayer.listener.OnSeekToListener;

import java.io.IOException;

/**
 * Engine on android.media.MediaPlayer. It keeps MediaPlayer's state so that no call reaches it in
 * a state it refuses: pause and start while preparing are left to HqPlayer's state, a seek while
 * preparing is applied once prepared, and a source that can't be opened is reported through the
 * error listener when preparing.
 */
public class SystemPlayer implements IPlayer {

    /**
     * The first nine follow MediaPlayer's own states; STATE_END marks a released player.
     */
    private static final int STATE_IDLE = 0;
    private static final int STATE_INITIALIZED = 1;
    private static final int STATE_PREPARING = 2;
    private static final int STATE_PREPARED = 3;
    private static final int STATE_STARTED = 4;
    private static final int STATE_PAUSED = 5;
    private static final int STATE_STOPPED = 6;
    private static final int STATE_COMPLETED = 7;
    private static final int STATE_ERROR = 8;
    private static final int STATE_END = 9;

    /**
     * MediaPlayer's buffering start and end info codes; seekTo and the seek-complete callback
     * reuse them to mark a seek.
     */
    private static final int INFO_BUFFERING_START = 701;
    private static final int INFO_BUFFERING_END = 702;

    private final MediaPlayer mediaPlayer;
    /**
     * Used only to post the deferred prepare error; release removes anything still queued.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private int state = STATE_IDLE;
    private String dataSource;
    private Throwable dataSourceError;
    /**
     * -1 means no seek is waiting; 0 is a real position, so any value from 0 up is applied when
     * prepared.
     */
    private long pendingSeekMs = -1;

    private OnPreparedListener onPreparedListener;
    private OnCompletionListener onCompletionListener;
    private OnSeekToListener onSeekToListener;
    private OnErrorListener onErrorListener;
    private OnRenderedFirstFrameListener onRenderedFirstFrameListener;

    public SystemPlayer() {
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(mp -> {
            // The pending seek is issued before the prepared listener runs, so a start made by
            // that listener begins at the target.
            state = STATE_PREPARED;
            if (pendingSeekMs >= 0) {
                mediaPlayer.seekTo((int) pendingSeekMs);
                pendingSeekMs = -1;
            }
            if (onPreparedListener != null) {
                onPreparedListener.onPrepared(this);
            }
        });
        mediaPlayer.setOnCompletionListener(mp -> {
            // A completion that follows an error is ignored, so the error state is not
            // overwritten.
            if (state == STATE_ERROR) {
                return;
            }
            state = STATE_COMPLETED;
            if (onCompletionListener != null) {
                onCompletionListener.onCompletion(this);
            }
        });
        // A seek started by seekTo sends 701 first and ends here with 702; a seek applied at
        // prepare time sends no 701 but still ends with 702.
        mediaPlayer.setOnSeekCompleteListener(mp -> notifySeek(INFO_BUFFERING_END));
        mediaPlayer.setOnInfoListener((mp, what, extra) -> {
            if (what == INFO_BUFFERING_START || what == INFO_BUFFERING_END) {
                notifySeek(what);
            } else if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                if (onRenderedFirstFrameListener != null) {
                    onRenderedFirstFrameListener.onRenderedFirstFrame();
                }
            }
            return true;
        });
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            state = STATE_ERROR;
            // In STATE_ERROR, start, pause, seekTo and prepareAsync throw; stop, reset or a new
            // setDataSource bring the player back to idle.
            notifyError(new IOException("MediaPlayer error what=" + what + " extra=" + extra
                    + " source=" + dataSource));
            // Handled here, so MediaPlayer does not report a completion after the error.
            return true;
        });
    }

    private void notifySeek(int what) {
        if (onSeekToListener != null) {
            onSeekToListener.onSeekTo(this, what);
        }
    }

    private void notifyError(Throwable e) {
        if (onErrorListener != null) {
            onErrorListener.onError(e);
        }
    }

    @Override
    public String getDataSource() {
        return dataSource;
    }

    @Override
    public void setDataSource(String path) throws IOException {
        checkNotReleased();
        // MediaPlayer takes a data source only when idle, so any other state is reset first, and
        // the pending seek and old error are cleared with it.
        if (state != STATE_IDLE) {
            mediaPlayer.reset();
            state = STATE_IDLE;
        }
        dataSource = path;
        dataSourceError = null;
        pendingSeekMs = -1;
        try {
            mediaPlayer.setDataSource(path);
            state = STATE_INITIALIZED;
        } catch (IOException | RuntimeException e) {
            // The error is kept as the cause for prepareAsync's report and so that stop does not
            // reopen a source that failed; the state stays IDLE.
            dataSourceError = e;
            throw e;
        }
    }

    @Override
    public void prepareAsync() {
        checkNotReleased();
        // STOPPED needs a new prepare before MediaPlayer can play again, so it is accepted like
        // INITIALIZED.
        if (state == STATE_INITIALIZED || state == STATE_STOPPED) {
            mediaPlayer.prepareAsync();
            state = STATE_PREPARING;
        } else if (state == STATE_IDLE) {
            // A source that could not be opened fails the preparation, as an engine reports it.
            final IOException e = new IOException("Cannot open data source: " + dataSource, dataSourceError);
            // Setting ERROR at once makes a repeated prepareAsync throw instead of queueing a
            // second report.
            state = STATE_ERROR;
            // The report is posted rather than called, so the listener hears it after prepareAsync
            // returns, as with a real prepare; a release in between cancels it through
            // removeCallbacksAndMessages and the END check.
            mainHandler.post(() -> {
                if (state != STATE_END) {
                    notifyError(e);
                }
            });
        } else if (state != STATE_PREPARING) {
            // A repeated call while preparing does nothing; from PREPARED, STARTED, PAUSED,
            // COMPLETED or ERROR it throws.
            throw new IllegalStateException("prepareAsync in state " + state);
        }
    }

    @Override
    public void start() {
        checkNotReleased();
        switch (state) {
            case STATE_COMPLETED:
                // Starting after the end plays again from the beginning.
                mediaPlayer.seekTo(0);
                // fall through
            case STATE_PREPARED:
            case STATE_STARTED:
            case STATE_PAUSED:
                mediaPlayer.start();
                state = STATE_STARTED;
                break;
            case STATE_PREPARING:
                // HqPlayer starts again when prepared unless it is paused by then.
                break;
            default:
                // IDLE, INITIALIZED, STOPPED and ERROR throw; a stopped player needs prepareAsync
                // first.
                throw new IllegalStateException("start in state " + state);
        }
    }

    @Override
    public void pause() {
        checkNotReleased();
        switch (state) {
            case STATE_STARTED:
                mediaPlayer.pause();
                state = STATE_PAUSED;
                break;
            case STATE_PREPARING:
            case STATE_PREPARED:
            case STATE_PAUSED:
            case STATE_COMPLETED:
                // Not playing: nothing to hold.
                break;
            default:
                // IDLE, INITIALIZED, STOPPED and ERROR throw.
                throw new IllegalStateException("pause in state " + state);
        }
    }

    @Override
    public void stop() {
        checkNotReleased();
        switch (state) {
            case STATE_PREPARED:
            case STATE_STARTED:
            case STATE_PAUSED:
            case STATE_COMPLETED:
                // From a loaded state MediaPlayer stops normally and needs prepareAsync before it
                // can play again.
                mediaPlayer.stop();
                state = STATE_STOPPED;
                break;
            case STATE_PREPARING:
            case STATE_ERROR:
                // While preparing or after an error the player is reset and the source reopened,
                // ending in INITIALIZED so prepareAsync can run; if the source failed before or
                // fails again, it stays IDLE and the next prepareAsync posts the error.
                mediaPlayer.reset();
                state = STATE_IDLE;
                if (dataSource != null && dataSourceError == null) {
                    try {
                        mediaPlayer.setDataSource(dataSource);
                        state = STATE_INITIALIZED;
                    } catch (IOException | RuntimeException e) {
                        dataSourceError = e;
                    }
                }
                break;
            default:
                // IDLE, INITIALIZED and STOPPED have nothing to stop.
                break;
        }
        // A seek waiting for a prepare that will not finish is dropped.
        pendingSeekMs = -1;
    }

    @Override
    public void seekTo(long msec) {
        checkNotReleased();
        long target = Math.max(0, msec);
        switch (state) {
            case STATE_PREPARED:
            case STATE_STARTED:
            case STATE_PAUSED:
            case STATE_COMPLETED:
                // Example: seekTo(-500) seeks to 0, and a target of 3,000,000,000 ms is cut to
                // Integer.MAX_VALUE, 2,147,483,647, before the int cast.
                notifySeek(INFO_BUFFERING_START);
                mediaPlayer.seekTo((int) Math.min(target, Integer.MAX_VALUE));
                break;
            case STATE_PREPARING:
                // Only the latest target is kept; the prepared callback applies it.
                pendingSeekMs = target;
                break;
            default:
                // IDLE, INITIALIZED, STOPPED and ERROR throw.
                throw new IllegalStateException("seekTo in state " + state);
        }
    }

    @Override
    public void reset() {
        checkNotReleased();
        mediaPlayer.reset();
        state = STATE_IDLE;
        // After a reset, getDataSource returns null and prepareAsync posts an error until a new
        // source is set.
        dataSource = null;
        dataSourceError = null;
        pendingSeekMs = -1;
    }

    @Override
    public void release() {
        // A second release does nothing.
        if (state == STATE_END) {
            return;
        }
        state = STATE_END;
        mainHandler.removeCallbacksAndMessages(null);
        // Listeners are dropped so that a MediaPlayer callback still on its way reaches no one.
        onPreparedListener = null;
        onCompletionListener = null;
        onSeekToListener = null;
        onErrorListener = null;
        onRenderedFirstFrameListener = null;
        mediaPlayer.release();
    }

    @Override
    public void setSurface(Surface surface) {
        // setSurface skips checkNotReleased, so setting or clearing the surface after release is
        // ignored instead of throwing.
        if (state != STATE_END) {
            mediaPlayer.setSurface(surface);
        }
    }

    @Override
    public void clearVideoSurface() {
        setSurface(null);
    }

    @Override
    public boolean isPlaying() {
        // Both must agree: the state field alone would still read STARTED when playback has ended
        // but the completion callback has not run yet.
        return state == STATE_STARTED && mediaPlayer.isPlaying();
    }

    @Override
    public int getVideoWidth() {
        return hasMedia() ? mediaPlayer.getVideoWidth() : 0;
    }

    @Override
    public int getVideoHeight() {
        return hasMedia() ? mediaPlayer.getVideoHeight() : 0;
    }

    @Override
    public long getCurrentPosition() {
        return hasMedia() ? mediaPlayer.getCurrentPosition() : 0;
    }

    @Override
    public long getDuration() {
        // -1 stands for an unknown duration; BaseHqVideoView's getDuration turns it into 0.
        return hasMedia() ? mediaPlayer.getDuration() : -1;
    }

    /**
     * True in the states where MediaPlayer knows the media's position, duration and size.
     */
    private boolean hasMedia() {
        return state == STATE_PREPARED || state == STATE_STARTED || state == STATE_PAUSED
                || state == STATE_STOPPED || state == STATE_COMPLETED;
    }

    private void checkNotReleased() {
        if (state == STATE_END) {
            throw new IllegalStateException("player released");
        }
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    @Override
    public void setOnSeekToListener(OnSeekToListener listener) {
        onSeekToListener = listener;
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        onErrorListener = listener;
    }

    @Override
    public void setOnRenderedFirstFrameListener(OnRenderedFirstFrameListener listener) {
        onRenderedFirstFrameListener = listener;
    }
}
