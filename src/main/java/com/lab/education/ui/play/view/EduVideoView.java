/*
 * Video player view that switches between a full-screen and a small layout and redraws its
 * controls on each player-state callback from FitAbsVideoView. Full-screen states toggle a top
 * group, a bottom group, a center play/pause icon and a large loading view, while half-screen
 * states only show or hide a small loading view. The seek bar holds the position:
 * updateControllerUi fills it from the player, forward and backward shift it by 8000, and a change
 * moves the floating time label. seekTo sends its value back to the player.
 */
package com.lab.education.ui.play.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dalsaria.gonzalez.GonScreenAdapter;
import com.dalsaria.hqplayer.constant.HqPlayerState;
import com.lab.education.R;
import com.lab.education.control.combined.LoadingView;
import com.lab.education.control.view.FitAbsVideoView;
import com.lab.education.control.view.FitSeekBar;
import com.lab.education.control.view.FitTextView;
import com.lab.education.util.BitmapUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class EduVideoView extends FitAbsVideoView implements SeekBar.OnSeekBarChangeListener, View.OnTouchListener, View.OnClickListener {
    /**
     * Limit for topShowTime; once the counter reaches 5000, the top group may be hidden during
     * clear playback.
     */
    private static final int TOP_SHOW_OUT_TIME = 5000;

    private FitSeekBar seekBar;
    private View centerIconView;
    private View layout_fullscreen_bottom_bg_view, layout_fullscreen_top_bg_view, layout_fullscreen_subtitle_tv,
            layout_fullscreen_bottom_play_view;
    private TextView currentTv, durationTv;
    private FitTextView currentPosTv;
    private LoadingView loadingView;
    private LoadingView smallLoadingView;
    private TextView titleTv;
    private SimpleDateFormat dateFormat;
    private Date date;
    /**
     * Grows by 500 on each full-screen updateControllerUi call and is reset to 0 when preparing or
     * when switching screen mode, which gives the top group a window of ten calls.
     */
    private int topShowTime;

    public EduVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int setFullLayout() {
        return R.layout.layout_fullscreen;
    }

    @Override
    protected int setHalfLayout() {
        return R.layout.layout_small_video;
    }

    @Override
    public void init() {
        super.init();


        // The view listens to its own touches, and onTouch below consumes every event.
        setOnTouchListener(this);

        smallLoadingView = (LoadingView) findViewById(R.id.layout_small_video_loading_view);


        titleTv = (TextView) findViewById(R.id.layout_fullscreen_title_tv);

        layout_fullscreen_subtitle_tv = findViewById(R.id.layout_fullscreen_subtitle_tv);
        layout_fullscreen_top_bg_view = findViewById(R.id.layout_fullscreen_top_bg_view);

        currentTv = (TextView) findViewById(R.id.layout_fullscreen_current_time_tv);////当前播放时间
        durationTv = (TextView) findViewById(R.id.layout_fullscreen_duration_tv);///视频总时间


        seekBar = (FitSeekBar) findViewById(R.id.layout_fullscreen_seek_bar);
        // When the seek bar exists, this view gets its change and tracking callbacks, which move
        // the time label and seek the player on release.
        if (seekBar != null) {
            seekBar.setOnSeekBarChangeListener(this);
        }

        currentPosTv = (FitTextView) findViewById(R.id.layout_fullscreen_current_pos_tv);////播放时间的值为图标标示的
        layout_fullscreen_bottom_bg_view = findViewById(R.id.layout_fullscreen_bottom_bg_view);
        layout_fullscreen_bottom_play_view = findViewById(R.id.layout_fullscreen_bottom_play_view);
        loadingView = (LoadingView) findViewById(R.id.view_fullscreen_video_loading_view);

        centerIconView = findViewById(R.id.layout_fullscreen_center_icon_view);
        centerIconView.setOnClickListener(this);

        // Controls start hidden, and state callbacks such as changeUiToFullscreenPlayingShow
        // reveal them later.
        showBottomGroup(false);
        showTopGroup(false);
    }

    public void showTopGroup(boolean isVisibility) {
        layout_fullscreen_top_bg_view.setVisibility(isVisibility ? VISIBLE : GONE);
        titleTv.setVisibility(isVisibility ? VISIBLE : GONE);
        layout_fullscreen_subtitle_tv.setVisibility(isVisibility ? VISIBLE : GONE);
    }

    public void showBottomGroup(boolean isVisibility) {
        layout_fullscreen_bottom_bg_view.setVisibility(isVisibility ? VISIBLE : GONE);
        currentPosTv.setVisibility(isVisibility ? VISIBLE : GONE);
        durationTv.setVisibility(isVisibility ? VISIBLE : GONE);
        seekBar.setVisibility(isVisibility ? VISIBLE : GONE);
        currentTv.setVisibility(isVisibility ? VISIBLE : GONE);
        layout_fullscreen_bottom_play_view.setVisibility(isVisibility ? VISIBLE : GONE);
    }

    @Override
    protected void changeUiToHalfScreenPlayingClear() {
        dismissHalfscreenLoading();
    }

    @Override
    protected void changeUiToFullscreenPlayingClear() {
        showBottomGroup(false);
        showTopGroup(false);
        centerIconView.setVisibility(GONE);
        dismissLoading();
    }

    @Override
    protected void changeUiToHalfScreenPlayingShow() {
        dismissHalfscreenLoading();
    }

    @Override
    protected void changeUiToFullscreenPlayingShow() {
        showBottomGroup(true);
        showTopGroup(true);
        centerIconView.setVisibility(VISIBLE);
        // Playing with controls shown uses the pause image, which matches onClick pausing in
        // playing states.
        centerIconView.setBackground(BitmapUtil.readResid(titleTv.getContext(), R.drawable.ic_pause));
    }

    @Override
    protected void changeUiToFullscreenPrepared() {
        showBottomGroup(false);
        showTopGroup(false);
        centerIconView.setVisibility(GONE);
        dismissLoading();
    }

    @Override
    protected void changeUiToHalfScreenPrepared() {
        dismissHalfscreenLoading();
    }

    @Override
    protected void changeUiToHalfScreenPreparing() {
        showHalfscreenLoading();
    }

    @Override
    protected void changeUiToFullscreenPreparing() {
        // Resetting the counter gives the top group a fresh display window once playback starts.
        topShowTime = 0;
        showBottomGroup(false);
        showTopGroup(false);
        centerIconView.setVisibility(GONE);
        showLoading();
    }

    @Override
    protected void changeUiToHalfScreenSeekingClear() {
        dismissHalfscreenLoading();
    }

    @Override
    protected void changeUiToFullscreenSeekingClear() {
        showBottomGroup(false);
        showTopGroup(false);
        centerIconView.setVisibility(GONE);
        dismissLoading();
    }

    @Override
    protected void changeUiToHalfScreenSeekingShow() {
        showHalfscreenLoading();
    }

    @Override
    protected void changeUiToFullscreenSeekingShow() {
        centerIconView.setVisibility(GONE);
        showBottomGroup(true);
        durationTv.setText(getFormatTime(getDuration()));
        showLoading();
    }

    @Override
    protected void changeUiToHalfScreenPaused() {
        dismissHalfscreenLoading();
    }

    @Override
    protected void changeUiToFullscreenPaused() {
        centerIconView.setBackground(BitmapUtil.readResid(centerIconView.getContext(),
                R.drawable.ic_player_big));
        centerIconView.setVisibility(VISIBLE);
        showBottomGroup(true);
        showTopGroup(true);
        durationTv.setText(getFormatTime(getDuration()));
        currentPosTv.setText(getFormatTime(getCurrentPosition()));
        dismissLoading();
        // Moves the floating time label to match the seek bar's current progress.
        updateProgressDialog();
    }

    @Override
    protected void updateControllerUi(int incrementTimeBuff) {
        // The seek bar range uses the same units as getDuration() and getCurrentPosition(), cast
        // to int; the key increment sets how far one key press moves the bar.
        seekBar.setMax((int) getDuration());
        seekBar.setProgress((int) getCurrentPosition());
        seekBar.setKeyProgressIncrement(incrementTimeBuff);



        // After a reset, calls 1 to 10 each add 500 and keep the top group shown (0 to 5000). From
        // the 11th call on, the group is hidden only while the state is PLAYING_CLEAR and is
        // otherwise left as it is.
        if (isFullscreen()) {
            if (topShowTime < TOP_SHOW_OUT_TIME) {
                topShowTime += 500;
                showTopGroup(true);
            } else {
                if (getPlayerState() == HqPlayerState.PLAYER_STATE_PLAYING_CLEAR) {
                    showTopGroup(false);
                }
            }
        }
    }

    @Override
    public void setFullscreen(boolean fullscreen) {
        super.setFullscreen(fullscreen);
        // Switching mode restarts the top-group window and hides the loading view of the mode
        // being left.
        topShowTime = 0;
        if (fullscreen) {
            dismissHalfscreenLoading();
        } else {
            dismissLoading();
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        updateProgressDialog();
    }

    private void updateProgressDialog() {

        int max = seekBar.getMax();
        // A zero max, which occurs before any duration is set, is raised to 1 so the division
        // below cannot divide by zero.
        if (max == 0) {
            max = 1;
        }

        int progress = seekBar.getProgress();
        long pxToGonX = pxToGonX(seekBar.getMeasuredWidth());
        // The width is held in a long, so width × progress is computed in long: 1600 × 3,600,000 =
        // 5.76e9 would overflow int. For example, width 1000, progress 30000 and max 60000 give
        // 500.
        int newPosition = (int) (pxToGonX * progress / max);
        // The offset centres the label on the thumb: the seek bar's left edge minus half the label
        // width, both in design units. A result of exactly 0 falls back to 122.
        int w_256 = pxToGonX(seekBar.getLeft()) - pxToGonX(currentPosTv.getMeasuredWidth())
                / 2;

        if (w_256 == 0) {
            w_256 = 122;
        }
        currentPosTv.setGonMarginLeft(newPosition + w_256);
        if (isInTouchMode()) {
            currentPosTv.requestLayout();
        }
        currentPosTv.setText(getFormatTime(progress));

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        //阻止父布局拦截进度条的触摸事件
        ViewParent parent = getParent();
        while (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
            parent = parent.getParent();
        }
        if (handler != null) {
            handler.removeMessages(364);
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        int progress = seekBar.getProgress();
        // Dragging to the very end seeks 5000 before it instead; for example, a duration of 600000
        // seeks to 595000. Any other value seeks to the bar's position.
        if (progress == getDuration()) {
            progress = (int) (progress - 5000);///如果快进到最后了。那就回到前5秒
            seekTo(progress);
        } else {
            int p = (int) progress;
            seekTo(p);
        }
    }

    /**
     * Moves only the seek bar by 8000; SeekBar.setProgress clamps to 0..max and fires
     * onProgressChanged, which moves the time label. The player seeks later, through
     * seekPlayerToPosition or onStopTrackingTouch. In SEEKING_SHOW the seeking UI is refreshed
     * instead of showing the forward icon.
     */
    public void forward() {
        onKeyDown();
        if (getPlayerState() == HqPlayerState.PLAYER_STATE_SEEKING_SHOW) {
            changeUiToSeekingShow();
        } else {
            centerIconView.setBackground(BitmapUtil.readResid(centerIconView.getContext(),
                    R.drawable.ic_forward));
            centerIconView.setVisibility(VISIBLE);
            showTopGroup(true);
            showBottomGroup(true);
            durationTv.setText(getFormatTime(getDuration()));
        }
        seekBar.setProgress(seekBar.getProgress() + 8 * 1000);
    }

    /**
     * Mirrors forward with the backward icon and a step of -8000; at progress 3000, the bar clamps
     * to 0.
     */
    public void backward() {
        onKeyDown();
        if (getPlayerState() == HqPlayerState.PLAYER_STATE_SEEKING_SHOW) {
            changeUiToSeekingShow();
        } else {
            centerIconView.setBackground(BitmapUtil.readResid(centerIconView.getContext(),
                    R.drawable.ic_backward));
            centerIconView.setVisibility(VISIBLE);
            showTopGroup(true);
            showBottomGroup(true);
            durationTv.setText(getFormatTime(getDuration()));
        }
        seekBar.setProgress(seekBar.getProgress() - 8 * 1000);
    }


    /**
     * Formats milliseconds as mm:ss using one shared Date and SimpleDateFormat, both created on
     * first use; the method is synchronized because both objects are mutable and reused. UTC keeps
     * the local offset out of the result, and whole hours drop away: 3,725,000 ms gives 02:05.
     */
    private synchronized String getFormatTime(long currentTime) {
        if (date == null) {
            date = new Date();
        }
        if (dateFormat == null) {
            dateFormat = new SimpleDateFormat("mm:ss", Locale.getDefault());
            dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        }
        date.setTime(currentTime);
        return dateFormat.format(date);
    }

    /**
     * 将播放器跳转到进度条当前的位置
     */
    public void seekPlayerToPosition() {
        // Hands the seek bar's position, as moved by forward or backward, to the player.
        seekTo(seekBar.getProgress());
    }

    private void showLoading() {
        loadingView.setVisibility(VISIBLE);
        loadingView.show();
    }

    private void dismissLoading() {
        loadingView.setVisibility(GONE);
        loadingView.stop();
    }

    private void showHalfscreenLoading() {
        smallLoadingView.setVisibility(VISIBLE);
        smallLoadingView.show();
    }

    private void dismissHalfscreenLoading() {
        smallLoadingView.setVisibility(GONE);
        smallLoadingView.stop();
    }

    public void setTitle(String title) {
        titleTv.setText(title);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true consumes every event, which keeps ACTION_UP arriving after ACTION_DOWN.
        // Half-screen presses go to the listener, and full-screen releases go to onScreenTouchUp.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN://///手指按下屏幕
                if (onEduVideoViewListener != null) {
                    if (!isFullscreen()) {
                        onEduVideoViewListener.onVideoHalfscreenClick();
                    }

                }
                break;
            case MotionEvent.ACTION_UP://///手指离开屏幕一瞬间
                if (isFullscreen()) {
                    onScreenTouchUp();
                }
                break;
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.layout_fullscreen_center_icon_view) {
            // The center icon toggles playback: playing states pause and the paused state resumes.
            // Any other state is ignored.
            switch (getPlayerState()) {
                case PLAYER_STATE_PLAYING_CLEAR:
                case PLAYER_STATE_PLAYING_SHOW:
                    pauseVideo();
                    break;
                case PLAYER_STATE_PAUSED:
                    resumeVideo();
                    break;
            }
        }
    }

    /**
     * Converts screen pixels to design-width units by scaling by defaultWidth / screenWidth,
     * multiplying before dividing. For example, 960 px on a 1920 screen with a default width of
     * 1280 gives 640.
     */
    private int pxToGonX(int x) {
        return (int) (x * GonScreenAdapter.getInstance().getDefaultWidth() / GonScreenAdapter.getInstance().getScreenWidth());
    }

    public interface OnEduVideoViewListener {
        void onVideoHalfscreenClick();
    }

    /**
     * Optional callback; onTouch checks it for null before calling it.
     */
    private OnEduVideoViewListener onEduVideoViewListener;

    public void setOnEduVideoViewListener(OnEduVideoViewListener onEduVideoViewListener) {
        this.onEduVideoViewListener = onEduVideoViewListener;
    }
}
