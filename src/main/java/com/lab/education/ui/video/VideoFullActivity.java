/*
 * Plays a list of course videos full screen, one after another, and afterwards passes the watched
 * courses on to a follow-up screen. The caller passes the list as JSON plus a start index.
 * loadData wraps each entry as an IPlayVideoData in taskInfos, and mCurrentSelectPosition indexes
 * that list throughout. Every play first asks the presenter for a stream URL and only then
 * attaches the player, so playback always starts asynchronously. Completed videos collect in
 * mCompleteTaskInfo, and submit turns them into a course-id string when the user leaves by back.
 * RxBus events close the screen on logout and stop or restart playback for the child lock.
 */
package com.lab.education.ui.video;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dalsaria.hqplayer.callback.HqVideoViewListener;
import com.dalsaria.hqplayer.constant.HqPlayerState;
import com.dalsaria.hqplayer.constant.HqPlayerType;
import com.dalsaria.xfunc.compat.optional.OptionalCompat;
import com.dalsaria.xfunc.func.XFunc0;
import com.dalsaria.xfunc.func.XFunc1;
import com.dalsaria.xfunc.func.XFunc2;
import com.dalsaria.xfunc.utils.collection.CollectionUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lab.education.R;
import com.lab.education.bll.rxevents.ChildLockEvent;
import com.lab.education.bll.rxevents.StatisticsEvent;
import com.lab.education.bll.rxevents.UpdateUserInfoEvent;
import com.lab.education.control.view.FitImageView;
import com.lab.education.dal.db.pojo.User;
import com.lab.education.dal.http.pojo.CourseInfo;
import com.lab.education.ui.base.BusinessBaseActivity;
import com.lab.education.ui.daily_course.GrowthValuePromptActivity;
import com.lab.education.ui.daily_course.vm.SourcelistBeanVm;
import com.lab.education.ui.play.dialog.PlayMenuDialog;
import com.lab.education.ui.play.view.EduVideoView;
import com.lab.education.ui.record.RecordContract;
import com.lab.education.ui.user.UserContract;
import com.lab.education.ui.user.vm.UserVm;
import com.lab.education.ui.video.adapter.VideoResourceListAdapter;
import com.lab.education.ui.video.vm.VideoResourceBeanVm;
import com.lab.education.util.AppKeyCodeUtil;
import com.lab.education.util.BitmapUtil;
import com.lab.education.util.HqPlayerUtil;
import com.zenderex.rxbus.RxBus2;
import com.zenderex.rxbus.RxBusSubscription;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

@Route(path = "/curriculum/VideoFullActivity")
public class VideoFullActivity extends BusinessBaseActivity implements VideoFullContract.IView
        , RecordContract.IRecordViewer
        , View.OnClickListener
        , PlayMenuDialog.OnPlayMenuDialogListener
        , View.OnKeyListener
        , HqVideoViewListener
        , VideoResourceListAdapter.OnVideoResourceListAdapterListener
        , EduVideoView.OnEduVideoViewListener {


    /**
     * Intent extra holding the source list as one JSON string, written by startActivity and parsed
     * back in loadData.
     */
    private static final String KEY_TASK_INFO = "TASK_INFO";
    /**
     * Intent extra with the index to start at; loadData falls back to 0 when it is absent.
     */
    private static final String KEY_TASK_INFO_INDEX = "TASK_INFO_INDEX";

    private FitImageView playCover;
    private EduVideoView videoView;
    /**
     * Playlist in the same order as the list passed to startActivity. It is filled once in
     * loadData and then only read by index, including by the menu dialog.
     */
    private final List<IPlayVideoData> taskInfos = new ArrayList<>();
    private final List<IPlayVideoData> mCompleteTaskInfo = new ArrayList<>(); // 收集完成学习的任务 提交答题用
    /**
     * Index into taskInfos of the current video. playVideoByIndex changes it only after a
     * successful lookup. In onVideoCompleted it can briefly equal taskInfos.size() before it wraps
     * to 0.
     */
    private int mCurrentSelectPosition = 0;
    private boolean mPaused = false;

    private PlayMenuDialog playMenuDialog;

    @Inject
    UserContract.IUserPresenter userPresenter;//登录
    @Inject
    VideoFullContract.IPresenter mPreseter;
    @Inject
    RecordContract.IRecordPresenter recordPresenter;

    /**
     * Serializes the list to JSON so it travels as a single String extra; loadData parses it back
     * with a TypeToken of the same element type. Navigation goes through ARouter, using the path
     * declared on the class.
     */
    public static void startActivity(List<SourcelistBeanVm> sourcelistBeanList, int index) {
        ARouter.getInstance().
                build("/curriculum/VideoFullActivity")
                .withString(KEY_TASK_INFO, new Gson().toJson(sourcelistBeanList))
                .withInt(KEY_TASK_INFO_INDEX, index)
                .navigation();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_detail2);

        // Order matters: initView assigns videoView, which setListener's handlers and loadData
        // both use.
        initView();
        setListener();
        loadData();
    }

    private RxBusSubscription<UpdateUserInfoEvent> updateUserInfoEventRxBusSubscription;
    private RxBusSubscription<ChildLockEvent> childLockEventRxBusSubscription;


    /**
     * Each SourcelistBeanVm is wrapped in an adapter that calls o.getModel() on every getter call
     * instead of storing the values when the JSON is parsed.
     */
    private void loadData() {
        String jsonData = getIntent().getStringExtra(KEY_TASK_INFO);
        mCurrentSelectPosition = getIntent().getIntExtra(KEY_TASK_INFO_INDEX, 0);
        // The callback's index argument is unused. Entries are appended in list order, so
        // positions in taskInfos match the indexes the caller used.
        CollectionUtil._forEach(new Gson().fromJson(jsonData, new TypeToken<List<SourcelistBeanVm>>() {
        }.getType()), new XFunc2<Integer, SourcelistBeanVm>() {
            @Override
            public void call(Integer integer, SourcelistBeanVm o) {
                taskInfos.add(new IPlayVideoData() {

                    @Override
                    public String getPlayurl() {
                        return o.getModel().getPlayurl();
                    }

                    @Override
                    public String getCoverpic() {
                        return o.getModel().getCoverpic();
                    }

                    @Override
                    public String getResourceid() {
                        return o.getModel().getResourceid();
                    }

                    @Override
                    public String getTitle() {
                        return o.getModel().getTitle();
                    }

                    @Override
                    public String getScheduled_courseid() {
                        return o.getModel().getScheduled_courseid();
                    }

                    @Override
                    public VideoResourceBeanVm.VideoFreeType getVideoFreeType() {
                        // Every entry built here reports FREE_COURSE, whatever the source data
                        // says.
                        return VideoResourceBeanVm.VideoFreeType.FREE_COURSE;
                    }
                });
            }
        });
        // Starts this screen in sequential mode, so the playlist advances; onDestroy reads the
        // stored mode again afterwards.
        setPlayMode(false);
        videoView.stopVideo();
        // If the start index is out of range, playVideoByIndex does nothing: nothing plays and
        // mCurrentSelectPosition keeps that value.
        playVideoByIndex(mCurrentSelectPosition);
        videoView.setRoundCorner(0);
        videoView.setClipBackground(false);
        videoView.setFullscreen(true);
    }

    @Override
    protected void inject() {
        getViewerComponent().inject(this);
    }

    private void initView() {
        playCover = findViewById(R.id.playCover);
        videoView = findViewById(R.id.activity_video_detail_video_view);
        videoView.setHqVideoViewListener(this);
        View focusView = findViewById(R.id.activity_video_detail_video_focus_view);

        videoView.setOnKeyListener(this);
        videoView.setOnClickListener(this);
        // Focus on the player swaps the drawable on the separate focus view, which gives the
        // player a visible highlight.
        videoView.setOnFocusChangeListener((v, hasFocus) ->
                focusView.setBackgroundResource(hasFocus ? R.drawable.foc_general_item : R.drawable.nor_general_item));

        videoView.setOnEduVideoViewListener(this);
        // Taking focus here sends remote keys to onKey from the start.
        videoView.requestFocus();

        findViewById(R.id.playCover).setBackground(BitmapUtil.readResid(this, R.drawable.background));
    }

    private void setListener() {
        // Keeps the subscription if the field is already set. On the first call from onCreate the
        // field is null, so a new registration is made.
        updateUserInfoEventRxBusSubscription = OptionalCompat.ofNullable(updateUserInfoEventRxBusSubscription)
                .orElse(RxBus2.get().register(UpdateUserInfoEvent.class));
        updateUserInfoEventRxBusSubscription.getProcessor()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Objects.requireNonNull(updateUserInfoEventRxBusSubscription).new RestrictedSubscriber<UpdateUserInfoEvent>() {
                    @Override
                    public void onNextCompat(UpdateUserInfoEvent event) {
                        // Every user update goes through onRequestUserInfo, which closes the
                        // screen once the user is no longer logged in.
                        onRequestUserInfo(event.getUser());
                    }
                });

        childLockEventRxBusSubscription = RxBus2.get().register(ChildLockEvent.class);
        childLockEventRxBusSubscription.getProcessor()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Objects.requireNonNull(childLockEventRxBusSubscription).new RestrictedSubscriber<ChildLockEvent>() {
                    @Override
                    public void onNextCompat(ChildLockEvent event) {
                        // Locking stops playback outright. Unlocking restarts the current video
                        // through resetPlayVideo, which passes the current position on.
                        if (event.isLocking()) {
                            videoView.stopVideo();
                        } else {
                            resetPlayVideo();
                        }
                    }
                });
    }

    @Override
    public void onRequestUserInfo(User user) {
        if (!UserVm.isLogin(user)) {
            finish();
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_video_detail_video_view:
                // A click toggles between paused and playing; any other state, such as preparing
                // or stopped, is ignored.
                switch (videoView.getPlayerState()) {
                    case PLAYER_STATE_PAUSED:
                        videoView.resumeVideo();
                        break;
                    case PLAYER_STATE_PLAYING_CLEAR:
                    case PLAYER_STATE_PLAYING_SHOW:
                        videoView.pauseVideo();
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }


    /**
     * The flag is passed to HqPlayerUtil.setLoop; true is the single-video loop mode, as the toast
     * in switchPlayMode shows.
     */
    private void setPlayMode(Boolean isPlaySingle) {
        HqPlayerUtil.setLoop(isPlaySingle);
    }


    /**
     * The title is set at once, while the URL arrives later by callback. An empty URL only shows a
     * toast and leaves the player as it was. A failed request never reaches this callback, because
     * the presenter handles the error itself.
     */
    private void playVideo(final String resourceid, String title) {
        mPreseter.requestVideoUrl(resourceid, new XFunc1<String>() {
            @Override
            public void call(String url) {
                if (TextUtils.isEmpty(url)) {
                    showToast("视频不存在");
                } else {
                    // Posting runs the attach on the UI thread in a later message-loop pass
                    // instead of inside the presenter callback.
                    videoView.post(() -> videoView.attachPlayerAndPlay(url));
                }
            }
        });
        videoView.setTitle(title);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On return to the screen, a paused video resumes, and a stopped or failed one goes back
        // through the URL request. The first resume after onCreate and any other state are left
        // alone.
        IPlayVideoData playVideoData = getVideoBeanByPosition(mCurrentSelectPosition);
        if (playVideoData != null && mPaused) {
            switch (videoView.getPlayerState()) {
                case PLAYER_STATE_PAUSED:
                    videoView.resumeVideo();
                    break;
                case PLAYER_STATE_STOPPED:
                case PLAYER_STATE_ERROR:
                    playVideo(playVideoData.getResourceid(), playVideoData.getTitle());
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onPause() {
        // Pauses before the base call, so the video does not keep running in the background;
        // onResume resumes it.
        videoView.pauseVideo();
        mPaused = true;
        userPresenter.requestCurrentUser(user -> {
            IPlayVideoData playVideoData = getVideoBeanByPosition(mCurrentSelectPosition);
            if (playVideoData != null && UserVm.isLogin(user)) {
                playVideoData.getResourceid();
            }
        });
        super.onPause();
    }

    @Override
    public void onVideoPreparing() {

    }

    @Override
    public void onVideoPrepared() {

    }

    @Override
    public void onVideoPlaying() {

    }

    @Override
    public void onVideoPaused() {

    }

    @Override
    public void onVideoStopped() {

    }

    /**
     * Auto-advance: the finished video is recorded for submit, then the next index plays and wraps
     * at the end. With 3 videos at index 2, setIndex(3) runs, 3 >= 3, so the index becomes 0 and
     * the first video plays. A video finished more than once is recorded each time; submit removes
     * duplicate course ids.
     */
    @Override
    public void onVideoCompleted() {
        //当前播放视频完成
        IPlayVideoData playVideoData = CollectionUtil.getSafe(taskInfos, mCurrentSelectPosition, null);
        if (playVideoData != null) {
            mCompleteTaskInfo.add(playVideoData); // 记录待提交答题的任务
        }
        setIndex(mCurrentSelectPosition + 1);
        if (mCurrentSelectPosition >= taskInfos.size()) {
            setIndex(0);
        }
        //播放下一个任务
        playVideoByIndex(mCurrentSelectPosition);
        // Keeps an open menu's highlighted entry in step with the position chosen by auto-advance.
        if (playMenuDialog != null && playMenuDialog.isShowing()) {
            playMenuDialog.refreshPlayingPosition(mCurrentSelectPosition);
        }

    }

    @Override
    public void onVideoError(Throwable error) {
        // Errors are only logged here; onResume requests the video again if the player is still in
        // the error state.
        Log.e("gxd", "播放器异常-->" + error.getMessage());
    }

    @Override
    public void onVideoSeeking() {

    }

    @Override
    public void onVideoHalfscreenClick() {

    }

    @Override
    public void onRequestDeleteRecord(String vid, String uid, Boolean isSuccessful) {
    }

    @Override
    public void onRequestUploadRecord() {

    }

    @Override
    public void onRequestRecordList(List<CourseInfo> courseInfos) {

    }

    @Override
    public void onDialogVideoItemClicked(int position) {
        // Positions that match no video are ignored without a toast.
        IPlayVideoData playVideoBean = getVideoBeanByPosition(position);
        if (playVideoBean != null) {
            showToast("正在播放" + playVideoBean.getTitle());
            onItemClick(position);
        }
    }

    @Override
    public void onDialogPlayModeItemClick(boolean isPlaySingle) {
        // Reads the stored mode first and saves only when the choice differs. Picking the current
        // mode therefore causes no write, no restart and no toast.
        mPreseter.requestPlayMode(new XFunc1<Boolean>() {
            @Override
            public void call(Boolean IsPlaySingle) {
                // The stored Boolean is unboxed to compare with the primitive choice.
                if (IsPlaySingle != isPlaySingle) {
                    mPreseter.requestSavePlayMode(isPlaySingle, new XFunc0() {
                        @Override
                        public void call() {
                            switchPlayMode(isPlaySingle);
                        }
                    });
                }
            }
        });
    }

    @Override
    public void onDialogPlayerItemClick(HqPlayerType hqPlayerType) {
        // Each known player type posts its own statistics event and shows a toast. resetPlayVideo
        // runs in every case, including types not listed.
        String playerName = null;
        switch (hqPlayerType) {
            case EXO_PLAYER:
                RxBus2.get().post(new StatisticsEvent("bfq_mr"));
                playerName = "默认播放";
                break;
            case SYSTEM_PLAYER:
                RxBus2.get().post(new StatisticsEvent("bfq_xt"));
                playerName = "系统播放";
                break;
            case IJK_PLAYER_SOFT:
                RxBus2.get().post(new StatisticsEvent("bfq_rj"));
                playerName = "软解播放";
                break;
            default:
                break;
        }
        if (!TextUtils.isEmpty(playerName)) {
            showToast("已切换成" + playerName);
        }
        resetPlayVideo();
    }

    /**
     * Runs only after the presenter has saved the new mode. The current video is then restarted
     * from its current position.
     */
    private void switchPlayMode(Boolean isPlaySingle) {
        setPlayMode(isPlaySingle);
        resetPlayVideo();
        showToast("已切换成" + (isPlaySingle ? "单集循环模式!" : "顺序播放模式!"));
    }

    /**
     * Hands the current playback position to setSeekToPos before requesting the URL again, so the
     * restarted video is given that point to seek to instead of zero.
     */
    private void resetPlayVideo() {
        IPlayVideoData playVideoBean = getVideoBeanByPosition(mCurrentSelectPosition);
        if (playVideoBean != null) {
            this.videoView.setSeekToPos(videoView.getCurrentPosition());
            playVideo(playVideoBean.getResourceid(), playVideoBean.getTitle());
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // In full screen, back never leaves directly from pause: the first press resumes. A press
        // in any other state submits the completed courses and closes. The event is consumed
        // either way.
        if (videoView.isFullscreen() && keyCode == KeyEvent.KEYCODE_BACK) {
            if (videoView.getPlayerState() == HqPlayerState.PLAYER_STATE_PAUSED) {
                videoView.resumeVideo();
            } else {
                submit();
                finish();
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {

        // On key-down, left and right move the position through backward and forward; the matching
        // DPAD key-up commits it with seekPlayerToPosition. Up and down are consumed, so they do
        // not move focus off the player.
        if (AppKeyCodeUtil.isKeyDown(event)) {
            if (videoView.isFullscreen()) {
                if (AppKeyCodeUtil.isLeft(keyCode)) {
                    videoView.backward();
                    return true;
                } else if (AppKeyCodeUtil.isRight(keyCode)) {
                    videoView.forward();
                    return true;
                } else if (AppKeyCodeUtil.isUp(keyCode) || AppKeyCodeUtil.isDown(keyCode)) {
                    return true;
                } else if (AppKeyCodeUtil.isMenu(keyCode)) {
                    // The dialog is built inside the callback because it takes the stored mode as
                    // an argument. Each Menu press makes a new dialog and overwrites
                    // playMenuDialog.
                    mPreseter.requestPlayMode(isPlaySingle -> {
                        playMenuDialog = new PlayMenuDialog(this, taskInfos, this, isPlaySingle, mCurrentSelectPosition, true);
                        playMenuDialog.show();
                    });
                    return true;
                }
            }
        } else if (event.getAction() == KeyEvent.ACTION_UP) {
            if (videoView.isFullscreen()) {
                if ((keyCode == KeyEvent.KEYCODE_DPAD_LEFT) || (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT)) {
                    videoView.seekPlayerToPosition();
                    return true;
                }
            }
        }
        // Keys not handled above return false, so the view's default key handling still runs.
        return false;
    }


    @Override
    public void onItemClick(int position) {
        playVideoByIndex(position);
    }

    /**
     * The index is updated only when the position is valid. It already points at the new video
     * before its URL has arrived.
     */
    private void playVideoByIndex(int position) {
        IPlayVideoData playVideoBean = getVideoBeanByPosition(position);
        if (playVideoBean != null) {
            playVideo(playVideoBean.getResourceid(), playVideoBean.getTitle());
            setIndex(position);
        }
    }

    private void setIndex(int index) {
        this.mCurrentSelectPosition = index;
    }

    /**
     * Bounds-checked lookup that returns null for negative or too-large positions; every caller
     * checks for null.
     */
    private IPlayVideoData getVideoBeanByPosition(int position) {
        return position >= 0 && position < taskInfos.size() ? taskInfos.get(position) : null;
    }


    @Override
    protected void onDestroy() {
        videoView.stopVideo();
        mPreseter.requestPlayMode(isPlaySingle -> setPlayMode(isPlaySingle)); // 恢复已保存的循环设置
        // Both unregister calls pair with the registrations made in setListener and are keyed by
        // the event class name.
        RxBus2.get().unregister(UpdateUserInfoEvent.class.getName(), updateUserInfoEventRxBusSubscription);
        RxBus2.get().unregister(ChildLockEvent.class.getName(), childLockEventRxBusSubscription);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back presses outside the full-screen path of onKeyDown also submit, so completed courses
        // are passed on whichever back route closes the screen.
        submit();
        super.onBackPressed();
    }

    /**
     * Builds a comma-separated list of scheduled course ids from the completed videos, with spaces
     * removed and duplicates dropped, and opens GrowthValuePromptActivity with it. Blank ids are
     * skipped, and nothing opens when none remain. Example: completed ids "12", "3 4", "12" and ""
     * give "12,34".
     */
    private void submit() {
        if (mCompleteTaskInfo.size() == 0) {
            return;
        }
        String courseIds = "";
        for (int i = 0; i < mCompleteTaskInfo.size(); i++) {
            String id = mCompleteTaskInfo.get(i).getScheduled_courseid().replace(" ", "");
            if (TextUtils.isEmpty(id)) {
                continue;
            }
            boolean isExistId = false;
            if (!TextUtils.isEmpty(courseIds)) {
                // The duplicate check splits the string built so far for each new id and compares
                // exactly against ids that are already space-free.
                String[] idArr = courseIds.split(",");
                for (String s : idArr) {
                    if (TextUtils.equals(s, id)) {
                        isExistId = true;
                        break;
                    }
                }
            }
            if (!isExistId) {
                if (TextUtils.isEmpty(courseIds)) {
                    courseIds = id;
                } else {
                    courseIds += "," + id;
                }
            }
        }
        if (TextUtils.isEmpty(courseIds)) {
            return;
        }
        GrowthValuePromptActivity.startDailyCourseActivity(courseIds.replace(" ", "").trim());
    }

}
