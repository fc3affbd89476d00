/*
 * Shows one course on a remote-driven screen and plays its resources in an embedded player that
 * can switch between half screen and fullscreen. Each resource is gated by its free type: paid
 * items need membership, minutes-free items run on a timed trial, and member-free items resume
 * from the last saved position. The user is fetched first, then course info, then the resource
 * list; each arrives through a presenter callback that fills the header or the list and picks the
 * item to start with. The state that many handlers share is index (the list position chosen for
 * playback, -1 for none), courseInfo, freeDuration and the trial-timer disposable. RxBus
 * subscriptions for user updates, the child lock and the lock-screen countdown are registered in
 * setListener and released in onDestroy, and a play record is uploaded on every pause.
 */
package com.lab.education.ui.video;

import android.content.Context;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dalsaria.gonzalez.GonScreenAdapter;
import com.dalsaria.hqplayer.callback.HqVideoViewListener;
import com.dalsaria.hqplayer.constant.HqPlayerState;
import com.dalsaria.hqplayer.constant.HqPlayerType;
import com.dalsaria.palaemon.delegate.PalaemonFocusRecyclerViewSystemDelegate;
import com.dalsaria.xfunc.compat.optional.OptionalCompat;
import com.dalsaria.xfunc.func.XFunc0;
import com.dalsaria.xfunc.func.XFunc1;
import com.dalsaria.xfunc.func.XFunc2;
import com.dalsaria.xfunc.utils.collection.CollectionUtil;
import com.lab.education.R;
import com.lab.education.application.scheduler.AppSchedulers;
import com.lab.education.bll.rxevents.ChildLockEvent;
import com.lab.education.bll.rxevents.LockScreenCountdownEvent;
import com.lab.education.bll.rxevents.StatisticsEvent;
import com.lab.education.bll.rxevents.UpdateUserInfoEvent;
import com.lab.education.bll.rxevents.VideoCollectEvent;
import com.lab.education.control.combined.status.LayoutEmptyDataImpl;
import com.lab.education.control.view.FitHorizontalRecyclerView;
import com.lab.education.control.view.FitImageView;
import com.lab.education.control.view.FitTextView;
import com.lab.education.dal.db.pojo.User;
import com.lab.education.dal.http.pojo.CourseInfo;
import com.lab.education.ui.base.BusinessBaseActivity;
import com.lab.education.ui.base.adapter.CommonRecyclerAdapter;
import com.lab.education.ui.curriculum_schedule.DetailDescribeDialog;
import com.lab.education.ui.login.LoginActivity;
import com.lab.education.ui.parental_settings.TimingLockScreenActivity;
import com.lab.education.ui.play.dialog.PlayMenuDialog;
import com.lab.education.ui.play.view.EduVideoView;
import com.lab.education.ui.record.RecordContract;
import com.lab.education.ui.router.RouterVipActivity;
import com.lab.education.ui.user.UserContract;
import com.lab.education.ui.user.vm.UserVm;
import com.lab.education.ui.video.adapter.VideoResourceListAdapter;
import com.lab.education.ui.video.vm.VideoResourceBeanVm;
import com.lab.education.util.AppKeyCodeUtil;
import com.lab.education.util.BitmapUtil;
import com.lab.education.util.HqPlayerUtil;
import com.lab.education.util.ResUtil;
import com.lab.education.util.TimeUtil;
import com.lab.education.util.anim.CurrentAnimUtil;
import com.lab.education.util.glide.ImageLoader;
import com.lab.education.util.glide.glide.ImageConfigImpl;
import com.zenderex.gamma.core.Transport;
import com.zenderex.rxbus.RxBus2;
import com.zenderex.rxbus.RxBusSubscription;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * The route path must stay equal to the one built in startActivity, or navigation finds no target
 * for this screen.
 */
@Route(path = "/curriculum/detail_video", extras = 1)
public class VideoDetailActivity extends BusinessBaseActivity implements
        VideoDetailContract.IViewer,
        RecordContract.IRecordViewer,
        View.OnClickListener,
        PlayMenuDialog.OnPlayMenuDialogListener,
        View.OnKeyListener,
        HqVideoViewListener,
        VideoResourceListAdapter.OnVideoResourceListAdapterListener,
        EduVideoView.OnEduVideoViewListener {
    /**
     * Key of the intent extra holding the course id; onCreate also reads it as a URI query
     * parameter when the extra is empty.
     */
    private static final String COURSE_ID = "course_id";

    /**
     * Navigates by route string through ARouter instead of an explicit Intent; the id travels as a
     * string extra under COURSE_ID.
     */
    public static void startActivity(String courseId) {
        ARouter.getInstance()
                .build("/curriculum/detail_video")
                .withString(COURSE_ID, courseId)
                .navigation();
    }

    /**
     * Filled by inject() from the viewer component; it is null until then, so nothing may use it
     * before the base class has injected.
     */
    @Inject
    VideoDetailContract.IPresenter mPreseter;
    @Inject
    RecordContract.IRecordPresenter recordPresenter;

    /**
     * Backs recyclerView and is the only source of list items; getVideoBeanByPosition
     * bounds-checks positions against it.
     */
    private VideoResourceListAdapter mAdapter;
    private FitTextView mVideoCurriculumNum;
    private FitTextView mVideoCurriculumAge;
    private FitTextView mVideoTitle;
    private FitImageView playCover;
    private EduVideoView videoView;

    /**
     * List position of the resource chosen for playback; -1 means none. Change it only through
     * setIndex so that the adapter highlight follows.
     */
    private int index = -1;
    private FitImageView vipIv;
    private FitTextView descriptionTv;
    private FitTextView collectTv;
    private View collectFocusView;
    private FitHorizontalRecyclerView recyclerView;
    private FitTextView playModeTv;
    private View playModeFocusView;
    private PlayMenuDialog playMenuDialog;
    private FitTextView pleasePurchaseView;
    private View twoFreeTypeView;
    private FitTextView lockScreenTv;
    @Inject
    UserContract.IUserPresenter userPresenter;
    /**
     * 通知更新用户信息订阅
     */
    private RxBusSubscription<UpdateUserInfoEvent> updateUserInfoEventRxBusSubscription;
    /**
     * Null until onRequestCourseInfo runs; click handlers, playVideo and the free-type checks
     * dereference it, so they assume course info has already arrived.
     */
    private CourseInfo courseInfo;
    /**
     * 免费时长
     */
    private long freeDuration;
    /**
     * One-second trial monitor started by startVideoProgressMonitor; a live, undisposed value
     * means a trial is being timed.
     */
    private Disposable disposable;
    /**
     * 儿童锁订阅
     */
    private RxBusSubscription<ChildLockEvent> childLockEventRxBusSubscription;
    /**
     * 倒计时订阅
     */
    private RxBusSubscription<LockScreenCountdownEvent> lockScreenCountdownEventRxBusSubscription;

    /**
     * Views, page state, adapter and listeners are set up before any request, because the
     * asynchronous callbacks write into those views and into the adapter.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_detail);
        initView();
        initPageState((View) findViewById(R.id.activity_video_detail_loading_view));
        initViewData();
        setListener();

        // The course id is taken from the extra first and from the deep-link query parameter only
        // when the extra is empty; for example, a launch by URI with course_id=12 and no extra
        // requests course 12.
        userPresenter.requestCurrentUser(user -> {
            String courseId = getIntent().getStringExtra(COURSE_ID);
            if (TextUtils.isEmpty(courseId)) {
                Uri data = getIntent().getData();
                if (data != null) {
                    courseId = data.getQueryParameter(COURSE_ID);
                }
            }
            // A null id shows the error page and sends no course request.
            if (courseId != null) {
                RxBus2.get().post(new StatisticsEvent("xqy_" + courseId));
                mPreseter.requestCourseInfo(courseId, user);
            } else {
                showErrorPage();
            }
        });

        // Reads the saved play mode at start so that the label and the player loop flag match it
        // before anything plays.
        mPreseter.requestPlayMode(playMode -> setPlayMode(playMode));

        // Keeps the player idle until onRequestResourceList chooses which item to start.
        videoView.stopVideo();
    }

    @Override
    protected void inject() {
        getViewerComponent().inject(this);
    }


    /**
     * The adapter is wrapped by CommonRecyclerAdapter.single before it is attached; mAdapter stays
     * the object that is read and updated.
     */
    private void initViewData() {
        mAdapter = new VideoResourceListAdapter(this);
        recyclerView.setAdapter(CommonRecyclerAdapter.single(mAdapter));
    }


    private void initView() {
        final View lockScreenFocusView = findViewById(R.id.activity_video_detail_lock_screen_focus_view);
        lockScreenFocusView.setOnClickListener(this);

        mVideoCurriculumNum = findViewById(R.id.video_curriculum_num);
        mVideoTitle = findViewById(R.id.video_title);
        descriptionTv = findViewById(R.id.activity_video_detail_description_tv);
        mVideoCurriculumAge = findViewById(R.id.video_curriculum_age);
        vipIv = findViewById(R.id.activity_video_detail_vip_iv);
        collectTv = findViewById(R.id.activity_video_detail_collect_tv);
        collectFocusView = findViewById(R.id.activity_video_detail_collect_focus_view);
        playModeTv = findViewById(R.id.activity_video_detail_play_mode_tv);
        playModeFocusView = findViewById(R.id.activity_video_detail_play_focus_view);
        recyclerView = findViewById(R.id.video_list);
        //设置焦点超出控件
        recyclerView.setLeftSpace(100);
        recyclerView.setRightSpace(100);
        // Adds a scaled 20-unit right gap after every item except the last; with 5 items,
        // positions 0 to 3 get the gap and position 4 does not.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                RecyclerView.Adapter adapter = parent.getAdapter();
                int childAdapterPosition = parent.getChildAdapterPosition(view);
                if (childAdapterPosition < adapter.getItemCount() - 1) {
                    outRect.right = GonScreenAdapter.getInstance().scaleX(20);
                }
            }
        });
        playCover = findViewById(R.id.playCover);
        videoView = findViewById(R.id.activity_video_detail_video_view);
        videoView.setHqVideoViewListener(this);
        pleasePurchaseView = findViewById(R.id.activity_video_please_purchase_tv);
        View videoViewFocusView = findViewById(R.id.activity_video_detail_video_focus_view);
        videoView.setOnKeyListener(this);
        videoView.setOnClickListener(this);
        // The player has a separate frame view whose background swaps between focused and normal
        // drawables as focus moves.
        videoView.setOnFocusChangeListener((view, hasFocus) -> videoViewFocusView.setBackgroundResource(hasFocus ? R.drawable.foc_general_item : R.drawable.nor_general_item));
        videoView.setOnEduVideoViewListener(this);
        // Focus starts on the player, so the first OK press goes to onClick for the video view.
        videoView.requestFocus();
        twoFreeTypeView = findViewById(R.id.activity_video_detail_two_free_type_view);
        lockScreenTv = findViewById(R.id.activity_video_detail_lock_screen_tv);
        View bg = findViewById(R.id.bg);
        bg.setBackground(BitmapUtil.readResid(this, R.drawable.background));

    }

    /**
     * Must run once after initView, because it attaches listeners to fields that initView fills.
     */
    private void setListener() {
        collectFocusView.setOnClickListener(this);
        playModeFocusView.setOnClickListener(this);
        descriptionTv.setOnClickListener(this);
        vipIv.setOnClickListener(this);
        // At the list edge, left/right or down makes the selected item jitter and consumes the key
        // so focus stays in the list; any other key, such as up, returns false and focus may
        // leave.
        recyclerView.setOnRecyclerViewPalaomenListener(new PalaemonFocusRecyclerViewSystemDelegate.OnPalaemonFocusRecyclerViewSystemDelegateListener() {
            @Override
            public boolean onEdgeKeyEvent(int keyCode) {
                if (AppKeyCodeUtil.isLeft(keyCode) || AppKeyCodeUtil.isRight(keyCode)) {
                    OptionalCompat.ofNullable(recyclerView.findViewHolderForAdapterPosition(recyclerView.getSelectedPosition()))
                            .ifPresent(hvh -> CurrentAnimUtil.viewHorizontalJitter(hvh.itemView));
                    return true;
                } else if (AppKeyCodeUtil.isDown(keyCode)) {
                    OptionalCompat.ofNullable(recyclerView.findViewHolderForAdapterPosition(recyclerView.getSelectedPosition()))
                            .ifPresent(hvh -> CurrentAnimUtil.viewVerticalJitter(hvh.itemView));
                    return true;
                }
                return false;
            }
        });

        //更新用户信息订阅
        updateUserInfoEventRxBusSubscription = OptionalCompat.<RxBusSubscription<UpdateUserInfoEvent>>ofNullable(updateUserInfoEventRxBusSubscription)
                .orElse(RxBus2.get().register(UpdateUserInfoEvent.class));
        // User-update events are observed on the main thread and forwarded to onRequestUserInfo,
        // which recomputes every item's free type for the new user.
        updateUserInfoEventRxBusSubscription.getProcessor()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Objects.requireNonNull(updateUserInfoEventRxBusSubscription).new
                        RestrictedSubscriber<UpdateUserInfoEvent>() {
                    @Override
                    public void onNextCompat(UpdateUserInfoEvent updateUserInfoEvent) {
                        onRequestUserInfo(updateUserInfoEvent.getUser());
                    }
                });

        //儿童锁订阅
        childLockEventRxBusSubscription = RxBus2.get().register(ChildLockEvent.class);
        childLockEventRxBusSubscription.getProcessor()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Objects.requireNonNull(childLockEventRxBusSubscription).new
                        RestrictedSubscriber<ChildLockEvent>() {
                    @Override
                    public void onNextCompat(ChildLockEvent childLockEvent) {
                        if (childLockEvent.isLocking()) {
                            videoView.stopVideo();
                            lockScreenTv.setGonDrawableLeft(ResUtil.getDrawable(R.drawable.icon_details_lock), 0, 42, 42);
                            lockScreenTv.setText("定时锁屏");
                        } else {
                            resetPlayVideo();
                        }
                    }
                });

        //倒计时订阅
        lockScreenCountdownEventRxBusSubscription = RxBus2.get().register(LockScreenCountdownEvent.class);
        lockScreenCountdownEventRxBusSubscription.getProcessor()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Objects.requireNonNull(lockScreenCountdownEventRxBusSubscription).new
                        RestrictedSubscriber<LockScreenCountdownEvent>() {
                    @Override
                    public void onNextCompat(LockScreenCountdownEvent lockScreenCountdownEvent) {
                        if (lockScreenCountdownEvent.getMillisecond() >= 0) {
                            lockScreenTv.setGonDrawableLeft(null, 0, 0, 0);
                            lockScreenTv.setText("剩余" + TimeUtil.formatTime(lockScreenCountdownEvent.getMillisecond()));
                        }
                    }
                });
    }


    /**
     * The list is captured before the asynchronous time request, so the callback updates the same
     * item objects and sets them back. Each free type is derived from courseInfo, the user, the
     * position and the current time; courseInfo must already be set.
     */
    @Override
    public void onRequestUserInfo(User user) {
        List<VideoResourceBeanVm> list = mAdapter.getList();
        mPreseter.requestCurrentTime(time -> {
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setVideoFreeType(VideoFreeTypeUtil.getVideoFreeType(courseInfo, user, i, time));
            }
            this.mAdapter.setList(list);
            this.mAdapter.notifyDataSetChanged();
        });
        // The course tag is updated at once and does not wait for the time request.
        isFreeVideo(user);
    }

    /**
     * Members get no tag. For other users, the isfree code "2" or "4" selects one tag drawable and
     * "3" another; any other code leaves the previous background in place.
     */
    private void isFreeVideo(User user) {
        if (UserVm.isMember(user)) {
            twoFreeTypeView.setBackground(null);
        } else {
            switch (courseInfo.getIsfree()) {
                case "2":
                case "4":
                    twoFreeTypeView.setBackground(ResUtil.getDrawable(R.drawable.tag_plan_skyh));
                    break;
                case "3":
                    twoFreeTypeView.setBackground(ResUtil.getDrawable(R.drawable.tag_plan_xsmf));
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * When the inherited object is present, the server-error page is loaded and focus moves to its
     * exit button, so a remote user can leave the page.
     */
    @Override
    public void showErrorPage() {
        super.showErrorPage();
        if (object != null) {
            getPageState().loadServer(object).setCallBack(LayoutEmptyDataImpl.class, new Transport() {
                @Override
                public void order(Context context, View view) {
                    view.findViewById(R.id.layout_empty_exit).requestFocus();
                }
            });
        }
    }

    /**
     * Stores the course for later handlers and fills the header: lesson count, learner count,
     * subtitle, title, description, tip image and collect icon.
     */
    @Override
    public void onRequestCourseInfo(CourseInfo courseInfo) {
        this.courseInfo = courseInfo;
        mVideoCurriculumNum.setText(courseInfo.getNum() + "节课    " + courseInfo.getView() + "人学习过");
        mVideoCurriculumAge.setText(courseInfo.getSubtitle());
        mVideoTitle.setText(courseInfo.getTitle());
        // An empty description hides the text view, so it can no longer be focused to open the
        // description dialog.
        if (TextUtils.isEmpty(courseInfo.getDescription())) {
            descriptionTv.setVisibility(View.GONE);
        } else {
            descriptionTv.setVisibility(View.VISIBLE);
        }
        // Without a tip image, the VIP image is hidden and the description grows from 152 to 188
        // to take the freed space.
        if (TextUtils.isEmpty(courseInfo.getTippic())) {
            vipIv.setVisibility(View.GONE);
            descriptionTv.setGonHeight(188);
        } else {
            vipIv.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().loadImage(vipIv.getContext(),
                    ImageConfigImpl.builder()
                            .imageView(vipIv)
                            .imageRadius(GonScreenAdapter.getInstance().scaleX(vipIv.getContext().getResources().getInteger(R.integer.round_angle)))
                            .url(courseInfo.getTippic())
                            .build());
            descriptionTv.setGonHeight(152);
        }
        // An iscollect value of "1" selects the filled collect icon; every other value selects the
        // outline icon.
        collectTv.setGonDrawableLeft(ResUtil.getDrawable(TextUtils.equals("1", courseInfo.getIscollect()) ? R.drawable.icon_details_collect_foc : R.drawable.icon_details_collect_nor), 0, 42, 42);
        // The play cover uses the same rounded-corner radius as the VIP image and loads from the
        // course's playpic URL.
        ImageLoader.getInstance().loadImage(vipIv.getContext(),
                ImageConfigImpl.builder()
                        .imageView(playCover)
                        .imageRadius(GonScreenAdapter.getInstance().scaleX(playCover.getContext().getResources().getInteger(R.integer.round_angle)))
                        .url(courseInfo.getPlaypic())
                        .build());
        descriptionTv.setText(courseInfo.getDescription());
    }


    /**
     * The list is shown first, and the start item is chosen in a post to recyclerView so that
     * selection runs after the new items are laid out.
     */
    @Override
    public void onRequestResourceList(List<VideoResourceBeanVm> list, User user) {
        mAdapter.setList(list);
        mAdapter.notifyDataSetChanged();
        recyclerView.post(() -> {
            int position = 0;
            // Starts at position 0 unless an item's resource id equals lastresourceid; for
            // example, if item 2 matches, playback starts at item 2.
            String lastResourceId = courseInfo.getLastresourceid();
            if (!TextUtils.isEmpty(lastResourceId) && !TextUtils.equals(lastResourceId, "0")) {
                for (int i = 0; i < list.size(); i++) {
                    if (TextUtils.equals(list.get(i).getModel().getResourceid(), lastResourceId)) {
                        position = i;
                        break;
                    }
                }
            }
            playVideoByFreeType(position);
        });
        // Fetches the user again to refresh the course tag once the list has arrived.
        userPresenter.requestCurrentUser(this::isFreeVideo);
    }

    /**
     * 根据免费类型播放视频
     */
    private void playVideoByFreeType(int position) {
        VideoResourceBeanVm videoBeanByPosition = getVideoBeanByPosition(position);
        if (videoBeanByPosition != null) {
            switch (videoBeanByPosition.getVideoFreeType()) {
                case MINUTES_FREE_COURSE:
                    //分钟免费
                    freeDuration = courseInfo.getFreeduration() == null ? 0 : courseInfo.getFreeduration();
                    startVideoProgressMonitor();
                    break;
                case VIP_FREE_COURSE:
                    //会员免费
                    videoView.setSeekToPos(courseInfo.getLastduration());
                    break;
                default:
                    break;
            }
            if (videoBeanByPosition.getVideoFreeType() == VideoResourceBeanVm.VideoFreeType.PAID_COURSE) {
                // 付费课程 (不可免费看)
                // 显示蒙层
                showPurchaseCover(VideoResourceBeanVm.VideoFreeType.PAID_COURSE);
            } else {
                // 可免费播放： 更新index, 显示播放,隐藏蒙层
                setIndex(position);
                playVideo(videoBeanByPosition.getModel().getResourceid(), videoBeanByPosition.getModel().getTitle());
            }
        }
    }

    @Override
    public void onRequestRecordList(List<CourseInfo> recordInfoList) {

    }

    @Override
    public void onRequestDeleteRecord(String courseId, String resourceId, Boolean flag) {

    }

    /**
     * Only a successful result sets iscollect to "1", posts the collect event, shows a toast and
     * fills the icon; on failure the state is left as it was.
     */
    @Override
    public void onRequestCollect(boolean collectStatus) {
        courseInfo.setIscollect(collectStatus ? "1" : courseInfo.getIscollect());
        if (collectStatus) {
            VideoCollectEvent.postCollec();
            showToast("收藏成功");
            collectTv.setGonDrawableLeft(ResUtil.getDrawable(R.drawable.icon_details_collect_foc), 0, 42, 42);
        }
    }


    /**
     * Mirrors onRequestCollect: success sets iscollect to "0", posts the cancel event and restores
     * the outline icon; failure changes nothing.
     */
    @Override
    public void onRequestCancelCollect(boolean collectStatus) {
        courseInfo.setIscollect(collectStatus ? "0" : courseInfo.getIscollect());
        if (collectStatus) {
            VideoCollectEvent.postCancelCollect();
            showToast("取消成功");
            collectTv.setGonDrawableLeft(ResUtil.getDrawable(R.drawable.icon_details_collect_nor), 0, 42, 42);
        }
    }

    @Override
    public void onRequestUploadRecord() {

    }

    /**
     * Handles clicks by view id; each branch posts its own statistics event before acting.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_video_detail_lock_screen_focus_view:
                //定时锁屏
                RxBus2.get().post(new StatisticsEvent("xqy_dssp"));
                TimingLockScreenActivity.startActivity();
                break;
            // Chooses cancel or collect from the current iscollect value, so repeated clicks
            // toggle once each callback has updated the value.
            case R.id.activity_video_detail_collect_focus_view:
                RxBus2.get().post(new StatisticsEvent("xqy_jrsz"));
                if (TextUtils.equals("1", courseInfo.getIscollect())) {
                    mPreseter.requestCancelCollection(courseInfo.getCourseid());
                } else {
                    mPreseter.requestCollect(courseInfo.getCourseid(), courseInfo.getCoursetype());
                }
                break;
            // Changing the play mode requires login: the current mode is read, its negation is
            // saved, and switchPlayMode runs only after the save completes. A logged-out user is
            // sent to login, and the same steps run on success; on failure nothing happens.
            case R.id.activity_video_detail_play_focus_view:
                RxBus2.get().post(new StatisticsEvent("xqy_djxh"));
                userPresenter.requestCurrentUser(user -> {
                    UserVm userVm = new UserVm(user);
                    if (userVm.isLogin()) {
                        mPreseter.requestPlayMode(playMode ->
                                mPreseter.requestSavePlayMode(!playMode, () ->
                                        switchPlayMode(!playMode)
                                )
                        );
                    } else {
                        LoginActivity.startActivity(this, new LoginActivity.OnLoginActivityListener() {
                            @Override
                            public void onLoginSuccessful() {
                                mPreseter.requestPlayMode(
                                        playMode -> mPreseter.requestSavePlayMode(
                                                !playMode,
                                                () -> switchPlayMode(!playMode)
                                        )
                                );
                            }

                            @Override
                            public void onLoginFailed() {
                            }
                        });
                    }
                });
                break;
            // The dialog pauses a playing video when shown and resumes on dismiss only if the
            // player is still paused, so a video that was already stopped stays stopped.
            case R.id.activity_video_detail_description_tv:
                DetailDescribeDialog dialog = new DetailDescribeDialog(v.getContext());
                dialog.setOnShowListener(di -> {
                    switch (videoView.getPlayerState()) {
                        case PLAYER_STATE_PLAYING_CLEAR:
                        case PLAYER_STATE_PLAYING_SHOW:
                            videoView.pauseVideo();
                            break;
                    }
                });

                dialog.setOnDismissListener(di -> {
                    if (videoView.getPlayerState() == HqPlayerState.PLAYER_STATE_PAUSED) {
                        videoView.resumeVideo();
                    }
                });
                dialog.show();
                dialog.setMsgText(courseInfo.getTitle(), courseInfo.getDescription());
                break;
            case R.id.activity_video_detail_vip_iv:
                RxBus2.get().post(new StatisticsEvent("xqy_kthy"));
                RouterVipActivity.start(false, false, false, true, null);
                break;
            // In fullscreen an OK press toggles pause and resume; in half screen it goes through
            // onVideoHalfscreenClick, which may open the VIP page instead of going fullscreen.
            case R.id.activity_video_detail_video_view:
                if (videoView.isFullscreen()) {
                    switch (videoView.getPlayerState()) {
                        case PLAYER_STATE_PLAYING_CLEAR:
                        case PLAYER_STATE_PLAYING_SHOW:
                            videoView.pauseVideo();
                            break;
                        case PLAYER_STATE_PAUSED:
                            videoView.resumeVideo();
                            break;
                    }
                } else {
                    onVideoHalfscreenClick();
                }
                break;
        }
    }

    /**
     * 设置循环或顺序播放
     */
    private void setPlayMode(Boolean playMode) {
        playModeTv.setText(playMode ? "单集循环" : "顺序播放");
        playModeTv.setGonDrawableLeft(ResUtil
                .getDrawable(playMode ? R.drawable.icon_details_single : R.drawable.icon_details_all), 0, 42, 42);
        HqPlayerUtil.setLoop(playMode);
    }

    /**
     * The URL is fetched asynchronously. An empty URL only shows a toast; otherwise attaching is
     * posted to the player's queue and the purchase cover is hidden. The title is set at once,
     * before the URL arrives.
     */
    private void playVideo(String resourceId, final String resourceName) {
        mPreseter.requestVideoUrl(courseInfo.getCourseid(), resourceId, new XFunc1<String>() {
            @Override
            public void call(String videoUrl) {
                if (TextUtils.isEmpty(videoUrl)) {
                    showToast("视频不存在");
                } else {
                    videoView.post(() -> videoView.attachPlayerAndPlay(videoUrl));
                    pleasePurchaseView.setVisibility(View.GONE);
                }
            }
        });
        videoView.setTitle(resourceName);
    }

    /**
     * Restores playback for index when returning: a paused player resumes its URL, or refetches
     * when it has none; a stopped or errored player refetches; a playing player is left alone.
     * With index at -1 nothing happens.
     */
    @Override
    protected void onResume() {
        super.onResume();
        VideoResourceBeanVm videoBeanByPosition = getVideoBeanByPosition(index);
        if (videoBeanByPosition != null) {
            switch (videoView.getPlayerState()) {
                case PLAYER_STATE_PLAYING_CLEAR:
                    break;
                case PLAYER_STATE_PLAYING_SHOW:
                    break;
                case PLAYER_STATE_PAUSED:
                    String videoUrl = videoView.getVideoUrl();
                    if (TextUtils.isEmpty(videoUrl)) {
                        playVideo(videoBeanByPosition.getResourceid(), videoBeanByPosition.getTitle());
                    } else {
                        videoView.resumeVideo(videoUrl);
                    }
                    break;
                case PLAYER_STATE_STOPPED:
                case PLAYER_STATE_ERROR:
                    playVideo(videoBeanByPosition.getResourceid(), videoBeanByPosition.getTitle());
                    break;
                default:
            }
        }
    }

    /**
     * Pausing first keeps the reported position stable. The upload then runs in the user callback,
     * only for a logged-in user with a valid index, and sends the player position at that moment.
     */
    @Override
    protected void onPause() {
        videoView.pauseVideo();
        userPresenter.requestCurrentUser(user -> {
            VideoResourceBeanVm videoBeanByPosition = getVideoBeanByPosition(index);
            if (videoBeanByPosition != null) {
                /*上传播放记录*/
                if (UserVm.isLogin(user)) {
                    String resourceid = videoBeanByPosition.getModel().getResourceid();
                    recordPresenter.requestUploadRecord(courseInfo.getCourseid(), resourceid, "1", String.valueOf(videoView.getCurrentPosition()));
                }
            }
        });
        super.onPause();
    }

    /**
     * The trial timer is disposed and the three bus subscriptions are unregistered by event class
     * name before super, so no callback touches views after destruction.
     */
    @Override
    protected void onDestroy() {
        /*取消视频时长订阅*/
        if (disposable != null) {
            disposable.dispose();
        }

        /*取消通知更新用户信息的订阅*/
        RxBus2.get().unregister(UpdateUserInfoEvent.class.getName(), updateUserInfoEventRxBusSubscription);
        /*取消定时锁屏订阅*/
        RxBus2.get().unregister(ChildLockEvent.class.getName(), childLockEventRxBusSubscription);
        /*取消倒计时订阅*/
        RxBus2.get().unregister(LockScreenCountdownEvent.class.getName(), lockScreenCountdownEventRxBusSubscription);
        super.onDestroy();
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

    /**
     * 播放结束
     */
    @Override
    public void onVideoCompleted() {
        setIndex(index + 1);
        if (index >= mAdapter.getItemCount()) {
            setIndex(0);
        }
        VideoResourceBeanVm videoBeanByPosition = getVideoBeanByPosition(index);
        if (videoBeanByPosition != null) {
            //判断是否为付费课程
            if (videoBeanByPosition.getVideoFreeType() == VideoResourceBeanVm.VideoFreeType.PAID_COURSE) {
                // 付费课程
                if (videoView.isFullscreen()) {
                    becomeHalfscreen();
                }
                videoView.stopVideo();
                showPurchaseCover(VideoResourceBeanVm.VideoFreeType.PAID_COURSE);
            } else {
                CourseInfo.ResourceBean model = videoBeanByPosition.getModel();
                playVideo(model.getResourceid(), model.getTitle());
            }
        }
        if (playMenuDialog != null && playMenuDialog.isShowing()) {
            playMenuDialog.refreshPlayingPosition(index);
        }
    }

    @Override
    public void onVideoSeeking() {

    }

    @Override
    public void onVideoStopped() {

    }

    /**
     * 显示需要购买的蒙层
     */
    final void showPurchaseCover(VideoResourceBeanVm.VideoFreeType freeType) {
        userPresenter.requestCurrentUser(user -> {
            if (new UserVm(user).isLogin()) {
                switch (freeType) {
                    case MINUTES_FREE_COURSE:
                        setPurchaseCoverView("试看结束，开通会员后\n立即观看", R.drawable.icon_pay);
                        break;
                    case PAID_COURSE:
                        setPurchaseCoverView("该课程仅会员可看哦\n快叫爸爸妈妈帮你解锁吧", R.drawable.icon_pay);
                        break;
                    default:
                        break;
                }
            } else {
                setPurchaseCoverView("该课程仅会员可看哦\n快叫爸爸妈妈帮你解锁吧", R.drawable.ic_need_login);
            }
        });
    }

    /**
     * Sets the message, a 120 by 120 top icon and makes the cover visible; playVideo hides it
     * again once a URL loads.
     */
    private void setPurchaseCoverView(String msg, @DrawableRes int drawableRes) {
        pleasePurchaseView.setText(msg);
        pleasePurchaseView.setGonDrawableTop(ResUtil.getDrawable(drawableRes), 0, 120, 120);
        pleasePurchaseView.setVisibility(View.VISIBLE);
    }


    /**
     * Bounds-checks the position, shows a toast with the item's title and then follows the same
     * path as a list click.
     */
    @Override
    public void onDialogVideoItemClicked(int positon) {
        VideoResourceBeanVm videoBeanByPosition = getVideoBeanByPosition(positon);
        if (videoBeanByPosition != null) {
            showToast("正在播放" + videoBeanByPosition.getModel().getTitle());
            onItemClick(positon);
        }
    }

    /**
     * The new mode is saved, and playback restarted, only when it differs from the stored mode.
     */
    @Override
    public void onDialogPlayModeItemClick(boolean isSingleLoop) {
        mPreseter.requestPlayMode(playMode -> {
            if (playMode != isSingleLoop) {
                mPreseter.requestSavePlayMode(isSingleLoop, () -> switchPlayMode(isSingleLoop));
            }
        });
    }

    /**
     * Each known player type posts its statistics event and sets a toast name; other types show no
     * toast. The current item always restarts from its position so that the chosen player takes
     * effect.
     */
    @Override
    public void onDialogPlayerItemClick(HqPlayerType curPlayerType) {
        String playerName = null;
        switch (curPlayerType) {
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
        }
        if (!TextUtils.isEmpty(playerName)) {
            showToast("已切换成" + playerName);
        }
        resetPlayVideo();
    }

    /**
     * Updates the label and loop flag, restarts the current item at its position, then shows a
     * toast.
     */
    final void switchPlayMode(Boolean playMode) {
        setPlayMode(playMode);
        resetPlayVideo();
        showToast("已切换成" + (playMode ? "单集循环模式!" : "顺序播放模式!"));
    }

    /**
     * Sets the seek position to the current playback position before refetching, so replay
     * continues where it was; nothing happens when index is out of range.
     */
    private void resetPlayVideo() {
        VideoResourceBeanVm videoBeanByPosition = getVideoBeanByPosition(index);
        if (videoBeanByPosition != null) {
            videoView.setSeekToPos(videoView.getCurrentPosition());
            CourseInfo.ResourceBean model = videoBeanByPosition.getModel();
            playVideo(model.getResourceid(), model.getTitle());
        }
    }


    /**
     * Back in fullscreen returns to half screen and resumes a paused video; the key is consumed so
     * the activity is not finished. Outside fullscreen the default handling applies.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (videoView.isFullscreen() && keyCode == KeyEvent.KEYCODE_BACK) {
            becomeHalfscreen();
            switch (videoView.getPlayerState()) {
                case PLAYER_STATE_PAUSED:
                    videoView.resumeVideo();
                    break;
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Handles keys only in fullscreen: left or right key-down steps backward or forward, up and
     * down are swallowed, and menu opens the play menu. In half screen it returns false so focus
     * can move normally.
     */
    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (videoView.isFullscreen()) {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_DPAD_LEFT:
                        videoView.backward();
                        return true;
                    case KeyEvent.KEYCODE_DPAD_RIGHT:
                        videoView.forward();
                        return true;
                    case KeyEvent.KEYCODE_DPAD_DOWN:
                    case KeyEvent.KEYCODE_DPAD_UP:
                        return true;
                    case KeyEvent.KEYCODE_MENU:
                        mPreseter.requestPlayMode(isSingleLoop -> {
                            // Every adapter item is passed to the dialog as IPlayVideoData, along
                            // with the stored loop mode and index so the dialog can show the
                            // current state.
                            ArrayList<IPlayVideoData> videoInfoList = new ArrayList<>();
                            CollectionUtil._forEach(mAdapter.getList(), new XFunc2<Integer, VideoResourceBeanVm>() {
                                @Override
                                public void call(Integer position, VideoResourceBeanVm videoResourceBeanVm) {
                                    videoInfoList.add(videoResourceBeanVm);
                                }
                            });
                            playMenuDialog = new PlayMenuDialog(this, videoInfoList, this, isSingleLoop, index, false);
                            playMenuDialog.show();
                        });
                        return true;
                }
            }
        } else if (event.getAction() == KeyEvent.ACTION_UP) {
            // Releasing left or right calls seekPlayerToPosition after the key-down steps.
            if (videoView.isFullscreen() && (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT)) {
                videoView.seekPlayerToPosition();//设置到指定位置
                return true;
            }
        }
        return false;
    }

    /**
     * 全屏变成半屏
     */
    private void becomeHalfscreen() {
        videoView.setRoundCorner(9);
        videoView.setClipBackground(true);
        videoView.setFullscreen(false);
    }

    /**
     * Errors are only logged; playback is not retried here.
     */
    @Override
    public void onVideoError(Throwable t) {
        Log.e("VideoDetailActivity", "播放器异常-->" + t.getMessage());
    }

    /**
     * The free type is recomputed from the current time and user rather than read from the list. A
     * paid item stops playback, clears index to -1 and opens the VIP page, whose callback replays
     * the click for a member or shows the cover otherwise.
     */
    @Override
    public void onItemClick(int position) {
        mPreseter.requestCurrentTime(time -> userPresenter.requestCurrentUser(user -> {
            VideoResourceBeanVm.VideoFreeType videoFreeType = VideoFreeTypeUtil.getVideoFreeType(courseInfo, user, position, time);
            if (videoFreeType == VideoResourceBeanVm.VideoFreeType.PAID_COURSE) {
                //收费 (必须是会员)
                videoView.stopVideo();
                setIndex(-1);
                RouterVipActivity.start(false, true, false, false, new XFunc0() {
                    @Override
                    public void call() {
                        userPresenter.requestCurrentUser(user -> {
                            if (UserVm.isMember(user)) {
                                onItemClick(position);
                            } else {
                                showPurchaseCover(VideoResourceBeanVm.VideoFreeType.PAID_COURSE);
                            }
                        });
                    }
                });
            } else {
                // The trial monitor only starts if freeDuration is above 0, and freeDuration is
                // set in playVideoByFreeType, not here.
                if (videoFreeType == VideoResourceBeanVm.VideoFreeType.MINUTES_FREE_COURSE) {
                    //监听播放时长
                    startVideoProgressMonitor();
                }
                // Clicking the item already at index goes fullscreen instead of reloading; any
                // other item is fetched and becomes the new index.
                if (position == index) {
                    //点击的是同一item，全屏
                    if (!videoView.isFullscreen()) {
                        videoView.requestFocus();
                        onVideoHalfscreenClick();
                    }
                } else {
                    //切换资源文件
                    VideoResourceBeanVm videoBeanByPosition = getVideoBeanByPosition(position);
                    if (videoBeanByPosition != null) {
                        CourseInfo.ResourceBean model = videoBeanByPosition.getModel();
                        playVideo(model.getResourceid(), model.getTitle());
                        setIndex(position);
                    }
                }
            }
        }));
    }

    /**
     * Starts only when no monitor is running and freeDuration is above 0. Each second on the main
     * thread it compares the player position with freeDuration; for example, with freeDuration 300
     * a position of 301 shows the trial-ended cover, leaves fullscreen, stops the video and
     * disposes the timer.
     */
    private void startVideoProgressMonitor() {
        if ((disposable == null || disposable.isDisposed()) && freeDuration > 0) {
            disposable = Observable.interval(1, TimeUnit.SECONDS)
                    .observeOn(AppSchedulers.main())
                    .subscribe(aLong -> {
                        if (videoView.getCurrentPosition() > freeDuration) {
                            showPurchaseCover(VideoResourceBeanVm.VideoFreeType.MINUTES_FREE_COURSE);
                            //变为半屏
                            if (videoView.isFullscreen()) {
                                becomeHalfscreen();
                            }
                            videoView.stopVideo();
                            disposable.dispose();
                        }
                    });
        }
    }

    /**
     * Keeps the field and the adapter highlight in sync and redraws the whole list.
     */
    private void setIndex(int index) {
        this.index = index;
        mAdapter.setCurrentPosition(index);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Returns null for -1 or for any position past the end, so every caller null-checks the
     * result.
     */
    private VideoResourceBeanVm getVideoBeanByPosition(int position) {
        return position >= 0 && position < mAdapter.getItemCount() ? mAdapter.getItem(position) : null;
    }

    /**
     * Opens the VIP page when the trial has run out, when no item is chosen, or when the current
     * item is paid; otherwise it enters fullscreen with square, unclipped corners. In the VIP
     * callback, a member replays the current item, or item 0 when none is chosen.
     */
    @Override
    public void onVideoHalfscreenClick() {
        VideoResourceBeanVm videoBeanByPosition = getVideoBeanByPosition(index);
        if ((freeDuration > 0 && videoView.getCurrentPosition() > freeDuration) || index < 0 || (videoBeanByPosition != null && videoBeanByPosition.getVideoFreeType() == VideoResourceBeanVm.VideoFreeType.PAID_COURSE)) {
            //付费内容
            RouterVipActivity.start(false, true, false, true, new XFunc0() {
                @Override
                public void call() {
                    userPresenter.requestCurrentUser(user -> {
                        if (UserVm.isMember(user)) {
                            int current = index < 0 ? 0 : index;
                            // Cleared first, so the current item is loaded again rather than taken
                            // as a second click on the playing item.
                            setIndex(-1);
                            onItemClick(current);
                        } else {
                            showPurchaseCover(VideoResourceBeanVm.VideoFreeType.PAID_COURSE);
                        }
                    });
                }
            });
        } else {
            videoView.setRoundCorner(0);
            videoView.setClipBackground(false);
            videoView.setFullscreen(true);
        }
    }

}
