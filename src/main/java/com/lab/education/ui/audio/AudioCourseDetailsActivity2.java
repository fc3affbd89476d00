/*
 * Runs the full-screen player for one audio course: it shows the course header, a cover and a
 * rotating disc, a progress bar, playback buttons and a list panel that slides in from the right.
 * onCreate reads the course and resource ids, builds the controls and asks the presenter for
 * course info. The presenter's callbacks fill the header, choose a starting resource and post
 * onItemClicks, which starts playback and keeps the animations and row highlights in step through
 * notifyItemChanged. mTempPosition, isOpen and the view tags on mAudioPlayRight and the list are
 * shared state that these methods read and write in turn.
 */
package com.lab.education.ui.audio;

import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dalsaria.gonzalez.GonScreenAdapter;
import com.dalsaria.gonzalez.layout.GonConstraintLayout;
import com.dalsaria.palaemon.delegate.PalaemonFocusRecyclerViewSystemDelegate;
import com.dalsaria.xfunc.compat.optional.OptionalCompat;
import com.lab.education.R;
import com.lab.education.bll.rxevents.UpdateUserInfoEvent;
import com.lab.education.bll.vm.CourseInfoVm;
import com.lab.education.control.layout.FitFrameLayout;
import com.lab.education.control.view.FitImageView;
import com.lab.education.control.view.FitTextView;
import com.lab.education.control.view.FitVerticalRecyclerView;
import com.lab.education.dal.db.pojo.User;
import com.lab.education.dal.http.pojo.CourseInfo;
import com.lab.education.impl.KeyProxyListener;
import com.lab.education.impl.ScreensaverServiceImpl;
import com.lab.education.ui.audio.adapter.AudioResourceListAdapter;
import com.lab.education.ui.audio.view.AudioListItemView;
import com.lab.education.ui.audio.viewholder.AudioResourceItemViewHolder;
import com.lab.education.ui.base.BusinessBaseActivity;
import com.lab.education.ui.base.adapter.CommonRecyclerAdapter;
import com.lab.education.ui.base.holder.SimpleActionViewHolderImpl;
import com.lab.education.ui.curriculum_schedule.vm.ResourcelistBeanVm;
import com.lab.education.ui.video.view.PlayProgressBar;
import com.lab.education.util.AppKeyCodeUtil;
import com.lab.education.util.TimeUtil;
import com.lab.education.util.anim.CurrentAnimUtil;
import com.lab.education.util.glide.ImageLoader;
import com.lab.education.util.glide.glide.ImageConfigImpl;
import com.zenderex.rxbus.RxBus2;
import com.zenderex.rxbus.RxBusSubscription;
import com.noober.background.drawable.DrawableCreator;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

@Route(path = "/curriculum/detail_audio2", extras = 1)
public class AudioCourseDetailsActivity2 extends BusinessBaseActivity implements AudioCourseContract.IViewer {

    /**
     * Passes an empty resource id, so onRequestCourseInfo falls back to the course's last resource
     * or its first one.
     */
    public static void startActivity(String courseId) {
        startActivity(courseId, "");
    }

    /**
     * The two extras are read back by initData under the same keys, "course_id" and "resource_id".
     */
    public static void startActivity(String courseId, String resourceId) {
        ARouter.getInstance().build("/curriculum/detail_audio2")
                .withString("course_id", courseId)
                .withString("resource_id", resourceId)
                .navigation();
    }

    private FitFrameLayout mVideoBg;
    private PlayProgressBar mAudioViewAlbumPlayBarSeekBar;
    private FitTextView mRadioPlayCurrentTime;
    private FitTextView mRadioPlayEndTime;
    private FitImageView mAudioPlay;
    private FitImageView mAudioNext;
    private FitImageView mAudioPrevious;
    private FitImageView mAudioTactics;
    private FitImageView mAudioCllection;

    private FitTextView mAudioPlayTag;
    private FitTextView mAudioNextTag;
    private FitTextView mAudioPreviousTag;
    private FitTextView mAudioTacticsTag;
    private FitTextView mAudioCllectionTag;


    private FitTextView mVideoCurriculumNum;
    private FitTextView mVideoTitle;
    private FitImageView mPlayCover;
    private FitVerticalRecyclerView mVideoListRecyclerView;
    private FitTextView mResourceName;
    private FitImageView mCourseCollect;

    private AudioResourceListAdapter mAdapter;
    private GonConstraintLayout mAudioPlayLeft;
    private FitTextView mCourseTag;

    /**
     * True while the right-hand list panel is shown or opening; openMenu sets it and closeMenu
     * clears it, and open() and the key handlers branch on it.
     */
    private boolean isOpen = false;
    private GonConstraintLayout mAudioPlayRight;
    @Inject
    AudioCourseContract.IPresenter mPresenter;

    /**
     * Filled once by initData; loadData does nothing while the course id is empty, and
     * onRequestCourseInfo may overwrite an empty resource id with a fallback.
     */
    private String initCourseId;
    private String initResourceId;

    private CourseInfoVm mCourseInfoVm;
    private FitImageView mRadioActivityPlayBg;
    /**
     * onItemClicks replaces this with a fresh animator whenever the disc has to start again, so it
     * always holds the most recent instance, the one that onPause and onRequestStopAnimator
     * cancel.
     */
    private ObjectAnimator rotateAnimator;
    private ObjectAnimator pinkStartAnimator;
    private ObjectAnimator pinkStopAnimator;
    private FitImageView pinkFiv;

    /**
     * The view that had focus just before the panel opened; closeMenu gives focus back to it, or
     * to mAudioPlay when it is null.
     */
    private View mTempFocus;
    /**
     * The last position handled by onItemClicks, -1 until the first one. It decides whether a
     * click is a new track or the same one, and it stands in wherever the presenter's getPrePos
     * returns -1.
     */
    private int mTempPosition = -1;
    private RxBusSubscription<UpdateUserInfoEvent> updateUserInfoEventRxBusSubscription;

    /**
     * The order matters: initView must bind every field first, initViewState needs the injected
     * presenter and creates mAdapter, and loadData comes after that because its callbacks fill the
     * adapter.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_curriculum_audio2);
        //绑定数据到组件
        initView();
        initPageState();
        initData(savedInstanceState);
        initViewData();
        initViewState();
        setListener();
        loadData();
        // isOpen is still false here, so this opens the list panel straight away. openMenu saves
        // mAudioPlay, which initViewState just focused, as the view that regains focus when the
        // panel closes.
        open();
        // Paired with resumeService in onDestroy, so the screensaver stays off for the whole life
        // of this screen.
        ScreensaverServiceImpl.pauseService(this);
    }

    @Override
    protected void inject() {
        // A user switch injects a new presenter: the old one's player must not play on beside it.
        if (mPresenter != null) {
            mPresenter.requestStop();
        }
        getViewerComponent().inject(this);
    }


    /**
     * Results do not come back from this call; they arrive later through onRequestCourseInfo and
     * onRequestResourcelist.
     */
    private void loadData() {
        if (TextUtils.isEmpty(initCourseId)) {
            return;
        }
        mPresenter.requestCourseInfo(initCourseId);
    }

    /**
     * Every UpdateUserInfoEvent is handled on the main thread and reloads the course, so a change
     * of user refreshes flags such as the collection state. onDestroy unregisters this
     * subscription.
     */
    private void setListener() {
        updateUserInfoEventRxBusSubscription = RxBus2.get().register(UpdateUserInfoEvent.class);
        updateUserInfoEventRxBusSubscription
                .getProcessor()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        Objects.requireNonNull(updateUserInfoEventRxBusSubscription)
                                .new RestrictedSubscriber<UpdateUserInfoEvent>() {
                            @Override
                            public void onNextCompat(UpdateUserInfoEvent event) {
                                onRequestUserInfo(event.getUser());
                            }
                        });
    }

    /**
     * The user argument is not read; any user update simply requests the course again.
     */
    @Override
    public void onRequestUserInfo(User user) {
        loadData();
    }

    /**
     * Sets up the controls in their starting state: course not collected, the stored playback
     * strategy and the paused icon. It then builds the list adapter through recyclerViewListener,
     * loads the blurred backdrop and focuses the play button.
     */
    private void initViewState() {

        //旋转动画
        rotateAnimator = CurrentAnimUtil.loadRotateAnimator(mVideoBg);
        // The start and stop animators both drive pinkFiv. Callers run one or the other depending
        // on whether the presenter reports playback.
        pinkStartAnimator = CurrentAnimUtil.loadStartPinkAnimator(pinkFiv);
        pinkStopAnimator = CurrentAnimUtil.loadStopPinkAnimator(pinkFiv);

        //课程收藏
        courseCollect(false);
        //转变策略
        revolvingStrategy(mPresenter.queryPlaybackStrateg());
        //上一曲
        previousPiece();
        //下一曲
        nextTrack();
        //播放
        play(false);

        //初始化列表
        recyclerViewListener();

        // A local drawable is passed both as the placeholder and as the source, loaded with a blur
        // value of 25.
        ImageLoader
                .getInstance().
                loadImage(
                        this,
                        ImageConfigImpl.builder()
                                .imageView(mRadioActivityPlayBg)
                                .blurValue(25)
                                .placeholder(R.drawable.background)
                                .url(R.drawable.background)
                                .build()
                );

        // Focus starts on play, so this is the view that openMenu records and closeMenu later
        // restores.
        mAudioPlay.requestFocus();
        mAudioPlay.requestFocusFromTouch();
    }

    /**
     * This is the central routine for playing a list item, used by row clicks, the play, previous
     * and next buttons, and the first load. Out-of-range positions return at once; for example, -1
     * from getPrePos before anything has played does nothing.
     */
    private void onItemClicks(int position) {
        if (position >= mAdapter.getList().size() || position < 0) {
            return;
        }
        // The old selection is read before it changes so that its row can be redrawn at the end.
        int selectedPosition = mVideoListRecyclerView.getSelectedPosition();
        mVideoListRecyclerView.setSelectedPosition(position);

        ResourcelistBeanVm v = mAdapter.getList().get(position);
        // A different track reloads the cover, duration, collection icon and title. The same track
        // only rewinds the progress display when nothing is playing.
        if (mTempPosition != position) {
            ImageLoader.getInstance()
                    .loadImage(AudioCourseDetailsActivity2.this,
                            ImageConfigImpl.builder()
                                    .url(v.getModel().getCoverpic())
                                    .errorPic(R.mipmap.ic_launcher)
                                    .fallback(R.mipmap.ic_launcher)
                                    .isCircle(true)
                                    .imageView(mPlayCover)
                                    .build()
                    );
            String duration = v.getModel().getDuration();
            // An empty duration becomes "0", so the end time formats 0 and the bar's max is 0
            // instead of parsing an empty string.
            duration = TextUtils.isEmpty(duration) ? "0" : duration;
            mRadioPlayEndTime.setText(TimeUtil.formatTime(Long.valueOf(duration)));
            mAudioViewAlbumPlayBarSeekBar.setMax(Integer.valueOf(duration));
            resourceCollect(v.getModel().getResourceid(), v.isCollect());
            mResourceName.setText(v.getModel().getTitle());
        } else {
            if (!mPresenter.isPlaying()) {
                mAudioViewAlbumPlayBarSeekBar.setCurrent(0L);
                mRadioPlayCurrentTime.setText(TimeUtil.getPlayTime(0L));
            }
        }
        // The presenter gets the whole list and the index. isPlaying() is read only after this
        // call, so the branches below reflect the state this request produced.
        mPresenter.requestMediaPlayer(mAdapter.getList(), position);
        if (!mPresenter.isPlaying()) {
            pinkStopAnimator.start();
            rotateAnimator.cancel();
        } else {
            pinkStartAnimator.start();
            // A new track resets the disc to 0 degrees and starts a fresh rotation. The same track
            // restarts it only if it has stopped, for example after onPause cancelled it, and does
            // not reset the angle.
            if (mTempPosition != position) {
                mVideoBg.setRotation(0f);
                if (rotateAnimator.isRunning()) {
                    rotateAnimator.cancel();
                }
                rotateAnimator = CurrentAnimUtil.loadRotateAnimator(mVideoBg);
                rotateAnimator.start();
            } else {
                if (!rotateAnimator.isRunning()) {
                    rotateAnimator = CurrentAnimUtil.loadRotateAnimator(mVideoBg);
                    rotateAnimator.start();
                }
            }
        }
        // The comparison avoids a second refresh of the same row when the selection did not move.
        if (selectedPosition != position) {
            notifyItemChanged(selectedPosition);
        }
        notifyItemChanged(position);
        // Stored last because the branches above compare against the previous value.
        mTempPosition = position;
    }

    /**
     * A first launch reads the intent extras written by startActivity; a recreated activity reads
     * the same keys from the saved bundle.
     */
    private void initData(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            initCourseId = getIntent().getStringExtra("course_id");
            initResourceId = getIntent().getStringExtra("resource_id");
        } else {
            initCourseId = savedInstanceState.getString("course_id");
            initResourceId = savedInstanceState.getString("resource_id");
        }
    }

    /**
     * Menu always toggles the list panel. Back closes the panel if it is open, and otherwise falls
     * through to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (AppKeyCodeUtil.isMenu(keyCode)) {
            open();
            return true;
        }
        if (AppKeyCodeUtil.isBack(keyCode)) {
            if (isOpen) {
                open();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * When playing, the row of the presenter's current position is redrawn, with mTempPosition as
     * the fallback. If that position is out of range, the method returns before
     * resumePlayFromHomeKey is called.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mPresenter.isPlaying()) {
            int position = mPresenter.getPrePos();
            if (position == -1) {
                position = mTempPosition;
            }
            if (position < 0 || position >= mAdapter.getList().size()) {
                return;
            }
            notifyItemChanged(position);
        }
        // Receives mTempPosition, the last position this screen played, whatever getPrePos
        // reported above.
        mPresenter.resumePlayFromHomeKey(mTempPosition);
    }

    /**
     * Only the animations stop here; playback is paused in onStop. The disc restarts the next time
     * onItemClicks or notifyItemChanged runs with the presenter playing.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
        }
        if (pinkStartAnimator != null) {
            pinkStartAnimator.cancel();
        }
        if (pinkStopAnimator != null) {
            pinkStopAnimator.cancel();
        }
    }

    /**
     * Fills the header from the model, for example num 12 and view 300 give "12首, 300  人听过", and
     * redraws the course collection button.
     */
    @Override
    public void onRequestCourseInfo(CourseInfoVm courseInfoVm) {
        mCourseInfoVm = courseInfoVm;
        CourseInfo mCourseInfoVmScreen = courseInfoVm.getModel();
        mVideoCurriculumNum.setText(
                mCourseInfoVmScreen.getNum()
                        + "首, "
                        + mCourseInfoVmScreen.getView()
                        + "  人听过");
        mVideoTitle.setText(mCourseInfoVmScreen.getTitle());

        mCourseTag.setText(mCourseInfoVmScreen.getSubtitle());

        ImageLoader.getInstance()
                .loadImage(mPlayCover.getContext(),
                        ImageConfigImpl.builder()
                                .imageView(mPlayCover)
                                .errorPic(R.mipmap.ic_launcher)
                                .isCrossFade(true)
                                .url(mCourseInfoVmScreen.getPlaypic())
                                .build()
                );
        courseCollect(CourseInfoVm.isCollect(mCourseInfoVmScreen));

        // The starting resource is chosen in this order: the one passed in, then the course's
        // lastresourceid, then the first entry of the resource list. For example, an empty id with
        // an empty lastresourceid ends up with the first resource's id.
        if (TextUtils.isEmpty(initResourceId)) {
            initResourceId = mCourseInfoVm.getModel().getLastresourceid();
        }
        if (TextUtils.isEmpty(initResourceId)) {
            initResourceId = mCourseInfoVm.getModel().getResourcelist().get(0).getResourceid();
        }
    }

    @Override
    public void onRequestResourcelist(List<ResourcelistBeanVm> resourcelistBeanVms) {
        mAdapter.setList(resourcelistBeanVms);
        mAdapter.notifyDataSetChanged();
        // A linear search by id, with 0 as the default when nothing matches. For ids [a, b, c] and
        // initResourceId "b" the result is 1; for "x" it is 0.
        int initResourcePosition = 0;
        for (ResourcelistBeanVm resourceBean : resourcelistBeanVms) {
            if (TextUtils.equals(resourceBean.getModel().getResourceid(), initResourceId)) {
                initResourcePosition = resourcelistBeanVms.indexOf(resourceBean);
                break;
            }
        }
        int finalInitResourcePosition = initResourcePosition;
        // Posted to the list's queue so that it runs after the new data is laid out and the row
        // view holders exist. The index is copied to a final local for the lambda.
        mVideoListRecyclerView.post(() -> {
            onItemClicks(finalInitResourcePosition);
        });
        // The collection icon is set at once from the chosen entry, before the posted click runs.
        resourceCollect(initResourceId, resourcelistBeanVms.get(finalInitResourcePosition).isCollect());
    }

    /**
     * Keeps the adapter's play flags, the row's play indicator, the progress bar and the play icon
     * in line with the presenter. The position must be a valid index, because the list is read at
     * that position below.
     */
    @Override
    public void notifyItemChanged(int position) {
        // The list's tag holds the last row refreshed here. The row refresh runs when no row was
        // refreshed yet, when the position changed, or when the adapter's stored play flag
        // differs from the presenter's state.
        if (mVideoListRecyclerView.getTag() == null
                || (mVideoListRecyclerView.getTag() instanceof Integer
                && ((Integer) mVideoListRecyclerView.getTag()) != position)
                || mAdapter.isPlay() != mPresenter.isPlaying()
                ) {
            mAdapter.setPlay(mPresenter.isPlaying());
            // -1 marks no row as playing while playback is stopped.
            mAdapter.setCurrentPlay(mPresenter.isPlaying() ? position : -1);
            // Posted so that it runs after pending layout. It first redraws the holder at the
            // previously tagged position and falls back to the new position when that holder is
            // not attached.
            mVideoListRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Failed casts or unboxing inside this block are caught and printed, and
                        // the tag is still set to the new position afterwards.
                        int tag = (int) mVideoListRecyclerView.getTag();
                        AudioResourceItemViewHolder audioResourceItemViewHolder = (AudioResourceItemViewHolder) mVideoListRecyclerView.findViewHolderForAdapterPosition(tag);
                        if (audioResourceItemViewHolder != null) {
                            audioResourceItemViewHolder.setPlayState(tag, (AudioListItemView) audioResourceItemViewHolder.itemView.findViewById(R.id.audioListItem));
                        } else {
                            AudioResourceItemViewHolder viewHolder = (AudioResourceItemViewHolder) mVideoListRecyclerView.findViewHolderForAdapterPosition(position);
                            if (viewHolder == null) return;
                            viewHolder.setPlayState(position, (AudioListItemView) viewHolder.itemView.findViewById(R.id.audioListItem));
                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    mVideoListRecyclerView.setTag(position);

                }
            });
        }

        // This part runs every time, whether or not the row refresh was scheduled. Progress comes
        // from the row model, so each track resumes its own displayed position.
        mAdapter.setPlay(mPresenter.isPlaying());
        mAudioViewAlbumPlayBarSeekBar.setCurrent(mAdapter.getList().get(position).getProgress());
        mRadioPlayCurrentTime.setText(TimeUtil.formatTime(mAdapter.getList().get(position).getProgress()));
        play(mPresenter.isPlaying());
    }

    /**
     * Called by the presenter when playback stops on its own; it runs the pink stop motion and
     * halts the disc where it is.
     */
    @Override
    public void onRequestStopAnimator() {
        pinkStopAnimator.start();
        rotateAnimator.cancel();
    }

    /**
     * isPlay true together with "single_cycle" replays the same position. The previous button
     * passes false, so it always steps back. For example, pos 3 plays 2, while pos 0 or -1 shows a
     * toast instead.
     */
    public void whetherToPlayThePreviousOne(boolean isPlay, int pos) {
        if (isPlay && TextUtils.equals(mPresenter.queryPlaybackStrateg(), "single_cycle")) {
            onItemClicks(pos);
            return;
        }
        if (pos <= 0) {
            showToast("没有上一个");
            return;
        }
        onItemClicks(pos - 1);
    }

    /**
     * Mirrors the previous logic at the upper end: with 5 items, pos 3 plays 4, and pos 4 shows a
     * toast because 5 <= 5.
     */
    @Override
    public void whetherToPlayTheNextOne(boolean isPlay, int pos) {
        if (isPlay && TextUtils.equals(mPresenter.queryPlaybackStrateg(), "single_cycle")) {
            onItemClicks(pos);
            return;
        }
        if (mAdapter.getList().size() <= pos + 1) {
            showToast("没有下一个");
            return;
        }
        onItemClicks(pos + 1);
    }

    /**
     * Success stores "0" and failure stores "1", so the flag stays collected when the cancel
     * fails. The button is then redrawn from the stored flag.
     */
    @Override
    public void onRequestCancelCollectCourse(Boolean aBoolean) {
        if (aBoolean) {
            showToast("取消成功");
        } else {
            showToast("取消失败");
        }
        mCourseInfoVm.getModel().setIscollect(aBoolean ? "0" : "1");
        courseCollect(CourseInfoVm.isCollect(mCourseInfoVm.getModel()));
    }

    /**
     * Updates the first list entry whose id matches, stores "1" or "0" from isCollect, then stops.
     * The player's collect icon is redrawn only when that entry is the presenter's current track.
     */
    @Override
    public void onRequestCollectResource(String currentResourceId, boolean isCollect) {
        for (ResourcelistBeanVm v : mAdapter.getList()) {
            if (TextUtils.equals(v.getModel().getResourceid(), currentResourceId)) {
                v.getModel().setIscollect(isCollect ? "1" : "0");
                if (isCollect) {
                    showToast("收藏成功");
                } else {
                    showToast("收藏失败");
                }
                int pos = mPresenter.getPrePos() == -1 ? mTempPosition : mPresenter.getPrePos();
                if (pos >= 0 && pos < mAdapter.getList().size()
                        && TextUtils.equals(mAdapter.getList().get(pos).getModel().getResourceid(), currentResourceId)) {
                    resourceCollect(v.getModel().getResourceid(), v.isCollect());
                }
                break;
            }
        }
    }

    @Override
    public void onRequestCancelCollectResoure(String resourceId, Boolean aBoolean) {
        for (ResourcelistBeanVm v : mAdapter.getList()) {
            if (TextUtils.equals(v.getModel().getResourceid(), resourceId)) {
                if (aBoolean) {
                    showToast("取消成功");
                } else {
                    showToast("取消失败");
                }
                // The reverse of the collect mapping: success clears the flag to "0", failure
                // leaves it at "1".
                v.getModel().setIscollect(aBoolean ? "0" : "1");
                int pos = mPresenter.getPrePos() == -1 ? mTempPosition : mPresenter.getPrePos();
                if (pos >= 0 && pos < mAdapter.getList().size()
                        && TextUtils.equals(mAdapter.getList().get(pos).getModel().getResourceid(), resourceId)) {
                    resourceCollect(v.getModel().getResourceid(), v.isCollect());
                }
                break;
            }
        }
    }

    /**
     * Stores "1" only on success and redraws the course button from the stored model flag.
     */
    @Override
    public void onRequestCollectCourse(boolean isCollect) {
        if (isCollect) {
            showToast("收藏成功");
        } else {
            showToast("收藏失败");
        }
        mCourseInfoVm.getModel().setIscollect(isCollect ? "1" : "0");
        courseCollect(CourseInfoVm.isCollect(mCourseInfoVm.getModel()));
    }

    /**
     * Playback pauses whenever the screen is no longer visible; onResume hands mTempPosition to
     * resumePlayFromHomeKey to continue.
     */
    @Override
    protected void onStop() {
        super.onStop();
        mPresenter.requestPause();
    }

    /**
     * The presenter stops and records before the base class tears down. The screensaver and the
     * event subscription from onCreate and setListener are released here.
     */
    @Override
    protected void onDestroy() {
        mPresenter.requestStop();
        mPresenter.requestRecord();
        ScreensaverServiceImpl.resumeService(this);
        RxBus2.get().unregister(UpdateUserInfoEvent.class.getName(), updateUserInfoEventRxBusSubscription);
        super.onDestroy();
    }

    /**
     * Creates mAdapter, so it must run before anything reads the list. Row clicks go to
     * onItemClicks, Up from the list goes to the course collect button, rows use a negative
     * spacing scaled to the screen, and Left at the list's edge toggles the panel through open().
     */
    public void recyclerViewListener() {
        mAdapter = new AudioResourceListAdapter(new SimpleActionViewHolderImpl() {
            @Override
            public void onItemClick(View v, int position) {
                onItemClicks(position);
            }
        });
        mVideoListRecyclerView.setAdapter(CommonRecyclerAdapter.single(mAdapter));
        mVideoListRecyclerView.setFocusUpView(mCourseCollect);
        mVideoListRecyclerView.setVerticalSpacing(GonScreenAdapter.getInstance().scaleY(-38));
        mVideoListRecyclerView.setOnRecyclerViewPalaomenListener(new PalaemonFocusRecyclerViewSystemDelegate.OnPalaemonFocusRecyclerViewSystemDelegateListener() {
            @Override
            public boolean onEdgeKeyEvent(int i) {
                if (AppKeyCodeUtil.isLeft(i)) {
                    open();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * true selects the "nocollection" drawables and false the "collection" ones. The method runs
     * on every state change to redraw the button.
     */
    public void courseCollect(boolean isCool) {
        Drawable boldDrawable = new DrawableCreator.Builder()
                .setFocusedDrawable(ContextCompat.getDrawable(mCourseCollect.getContext(), isCool ? R.drawable.btn_musiclistnocollection_foc : R.drawable.btn_musiclistcollection_foc))
                .setUnFocusedDrawable(ContextCompat.getDrawable(mCourseCollect.getContext(), isCool ? R.drawable.btn_musiclistnocollection_nor : R.drawable.btn_musiclistcollection_nor))
                .build();
        mCourseCollect.setBackground(boldDrawable);
        // Listeners are attached only on the first call, because the method is called again on
        // every redraw.
        if (!mCourseCollect.hasOnClickListeners()) {
            mCourseCollect.setOnClickListener(new KeyProxyListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag is read at click time from mCourseInfoVm, so the button acts on the
                    // latest state, not on the isCool value it was drawn with.
                    if (CourseInfoVm.isCollect(mCourseInfoVm.getModel())) {
                        mPresenter.requestCancelCollectCourse(mCourseInfoVm.getModel().getCourseid());
                    } else {
                        mPresenter.requestCollectCourse(mCourseInfoVm.getModel().getCourseid());
                    }
                }
            }));
            // While the panel is open, Left, Down or Right on key-down moves focus into the list.
            // Otherwise the key passes through.
            mCourseCollect.setOnKeyListener(new KeyProxyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN
                            && (AppKeyCodeUtil.isLeft(keyCode) || AppKeyCodeUtil.isDown(keyCode) || AppKeyCodeUtil.isRight(keyCode))) {
                        if (isOpen) {
                            mVideoListRecyclerView.requestFocus();
                            return true;
                        }
                    }
                    return false;
                }
            }));
        }
    }

    /**
     * Redraws the player's resource collect button; true selects the "nocollection" drawables.
     */
    public void resourceCollect(String currentResourceId, boolean isCool) {
        Drawable boldDrawable = new DrawableCreator.Builder()
                .setFocusedDrawable(ContextCompat.getDrawable(mAudioCllection.getContext(), isCool ? R.drawable.icon_musicplayer_nocollection_foc : R.drawable.icon_musicplayer_collection_foc))
                .setUnFocusedDrawable(ContextCompat.getDrawable(mAudioCllection.getContext(), isCool ? R.drawable.icon_musicplayer_nocollection_nor : R.drawable.icon_musicplayer_collection_nor))
                .build();
        mAudioCllection.setFocusUpView(mAudioCllection);
        mAudioCllection.setBackground(boldDrawable);
        if (!mAudioCllection.hasOnClickListeners()) {
            mAudioCllection.setOnClickListener(v -> {
                // The clicked-on resource is the presenter's current position, falling back to
                // mTempPosition. Out-of-range positions do nothing, and the current collected flag
                // picks collect or cancel.
                int pos = mPresenter.getPrePos();
                pos = pos == -1 ? mTempPosition : pos;
                if (pos >= 0 && pos < mAdapter.getList().size()) {
                    ResourcelistBeanVm digitNewsResourceBean = mAdapter.getList().get(pos);
                    if (digitNewsResourceBean.isCollect()) {
                        mPresenter.requestCancelCollectResoure(mCourseInfoVm.getModel().getCourseid(), digitNewsResourceBean.getModel().getResourceid());
                    } else {
                        mPresenter.requestCollectResource(mCourseInfoVm.getModel().getCourseid(), digitNewsResourceBean.getModel().getResourceid());
                    }
                }
            });
            mAudioCllection.setOnFocusChangeListener((v, hasFocus) -> {
                // The label is full white while its button has focus and a translucent white
                // otherwise, and the button zooms with the focus change.
                mAudioCllectionTag.setTextColor(Color.parseColor(hasFocus ? "#FFFFFF" : "#99FFFFFF"));
                CurrentAnimUtil.zoomAnimation(mAudioCllection, hasFocus);
            });
        }
    }

    //转变音频播放策略
    public void revolvingStrategy(String revolvingStrategy) {
        // Only "play_in_order" selects the continuous icons and the "顺序播放" label. Any other value,
        // null included, shows single loop.
        boolean isSinglePlay = TextUtils.equals(revolvingStrategy, "play_in_order");
        //专变播放策略
        Drawable boldDrawable = new DrawableCreator.Builder()
                .setFocusedDrawable(ContextCompat.getDrawable(mAudioTactics.getContext(), isSinglePlay ? R.drawable.icon_musicplayer_continuous_foc : R.drawable.icon_musicplayer_singleloop_foc))
                .setUnFocusedDrawable(ContextCompat.getDrawable(mAudioTactics.getContext(), isSinglePlay ? R.drawable.icon_musicplayer_continuous_nor : R.drawable.icon_musicplayer_singleloop_nor))
                .build();
        mAudioTactics.setBackground(boldDrawable);
        mAudioTacticsTag.setText(isSinglePlay ? "顺序播放" : "单曲循环");
        // The click reads the stored strategy, announces the mode it switches to, saves the other
        // value and redraws through this method. The hasOnClickListeners guard keeps that redraw
        // from adding listeners again.
        if (!mAudioTactics.hasOnClickListeners()) {
            mAudioTactics.setOnClickListener(v -> {
                String strateg = mPresenter.queryPlaybackStrateg();
                showToast("已切换成" + (TextUtils.equals(strateg, "play_in_order") ? "单集循环模式!" : "顺序播放模式!"));
                if (TextUtils.equals(strateg, "play_in_order")) {
                    mPresenter.savePlaybackStrateg("single_cycle");
                    revolvingStrategy("single_cycle");
                } else {
                    mPresenter.savePlaybackStrateg("play_in_order");
                    revolvingStrategy("play_in_order");
                }
            });
            // Right or Up on key-down toggles the list panel.
            mAudioTactics.setOnKeyListener(new KeyProxyListener((v, keyCode, event) -> {
                if (AppKeyCodeUtil.isKeyDown(event)) {
                    if (AppKeyCodeUtil.isRight(keyCode) || AppKeyCodeUtil.isUp(keyCode)) {
                        open();
                        return true;
                    }
                }
                return false;
            }));
            mAudioTactics.setOnFocusChangeListener((v, hasFocus) -> {
                mAudioTacticsTag.setTextColor(Color.parseColor(hasFocus ? "#FFFFFF" : "#99FFFFFF"));
                CurrentAnimUtil.zoomAnimation(mAudioTactics, hasFocus);
            });
        }
    }

    //上一个音频
    public void previousPiece() {
        //上一首
        {
            Drawable boldDrawable = new DrawableCreator.Builder()
                    .setFocusedDrawable(ContextCompat.getDrawable(mAudioPrevious.getContext(), R.drawable.icon_musicplayer_last_foc))
                    .setUnFocusedDrawable(ContextCompat.getDrawable(mAudioPrevious.getContext(), R.drawable.icon_musicplayer_last_nor))
                    .build();
            mAudioPrevious.setBackground(boldDrawable);
        }
        mAudioPrevious.setFocusUpView(mAudioPrevious);
        if (!mAudioPrevious.hasOnClickListeners()) {
            mAudioPrevious.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes false, so single_cycle never applies to the button; it always steps
                    // back from the presenter's current position.
                    whetherToPlayThePreviousOne(false, mPresenter.getPrePos());
                }
            });

            mAudioPrevious.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    mAudioPreviousTag.setTextColor(Color.parseColor(hasFocus ? "#FFFFFF" : "#99FFFFFF"));
                    CurrentAnimUtil.zoomAnimation(mAudioPrevious, hasFocus);
                }
            });

        }
    }

    //下一个音频
    public void nextTrack() {
        //下一首
        Drawable boldDrawable;
        {
            boldDrawable = new DrawableCreator.Builder()
                    .setFocusedDrawable(ContextCompat.getDrawable(mAudioNext.getContext(), R.drawable.icon_musicplayer_next_foc))
                    .setUnFocusedDrawable(ContextCompat.getDrawable(mAudioNext.getContext(), R.drawable.icon_musicplayer_next_nor))
                    .build();
            mAudioNext.setBackground(boldDrawable);
        }
        mAudioNext.setFocusUpView(mAudioNext);
        if (!mAudioNext.hasOnClickListeners()) {
            mAudioNext.setOnClickListener(v -> {
                // Passes false as well, so the button always advances, even in single_cycle.
                whetherToPlayTheNextOne(false, mPresenter.getPrePos());
            });
            mAudioNext.setOnFocusChangeListener((v, hasFocus) -> {
                mAudioNextTag.setTextColor(Color.parseColor(hasFocus ? "#FFFFFF" : "#99FFFFFF"));
                CurrentAnimUtil.zoomAnimation(mAudioNext, hasFocus);
            });
        }
    }

    //播放
    public void play(boolean isPlaying) {
        Drawable boldDrawable;
        {
            boldDrawable = new DrawableCreator.Builder()
                    .setFocusedDrawable(ContextCompat.getDrawable(mAudioPlay.getContext(), isPlaying ? R.drawable.icon_musicplayer_pause_foc : R.drawable.icon_musicplayer_play_foc))
                    .setUnFocusedDrawable(ContextCompat.getDrawable(mAudioPlay.getContext(), isPlaying ? R.drawable.icon_musicplayer_pause_nor : R.drawable.icon_musicplayer_play_nor))
                    .build();
            mAudioPlay.setBackground(boldDrawable);
        }
        mAudioPlay.setFocusUpView(mAudioPlay);
        if (!mAudioPlay.hasOnClickListeners()) {
            mAudioPlay.setOnClickListener(v -> {
                // Sends the presenter's current position through onItemClicks, which hands it to
                // requestMediaPlayer. Before anything has played, getPrePos may be -1, and the
                // click then does nothing.
                onItemClicks(mPresenter.getPrePos());
            });
            mAudioPlay.setOnFocusChangeListener((v, hasFocus) -> {
                mAudioPlayTag.setTextColor(Color.parseColor(hasFocus ? "#FFFFFF" : "#99FFFFFF"));
                CurrentAnimUtil.zoomAnimation(mAudioPlay, hasFocus);
            });
        }
    }

    /**
     * Toggles the panel. A Boolean true tag on mAudioPlayRight means a slide animation is running,
     * so calls made in the meantime are ignored.
     */
    public void open() {
        if (isOpen) {
            if (mAudioPlayRight.getTag() instanceof Boolean) {
                if ((boolean) mAudioPlayRight.getTag()) {
                    return;
                }
            }
            closeMenu();
        } else {
            if (mAudioPlayRight.getTag() instanceof Boolean) {
                if ((boolean) mAudioPlayRight.getTag()) {
                    return;
                }
            }
            mAudioPlayRight.setVisibility(View.VISIBLE);
            openMenu();
        }
    }

    public synchronized void openMenu() {
        // Records the focused view before focus moves into the list, so closeMenu can return it.
        mTempFocus = getWindow().getDecorView().findFocus();
        isOpen = true;
        mAudioPlayRight.setTag(true);
        mVideoListRecyclerView.setVisibility(View.VISIBLE);
        // The tag stays true until the slide finishes. The list takes focus and the guard is
        // released only in the completion callback.
        CurrentAnimUtil.rightSlideAnim(mAudioPlayRight, mAudioPlayLeft, () -> {
            mVideoListRecyclerView.requestFocus();
            mVideoListRecyclerView.requestFocusFromTouch();
            mAudioPlayRight.setTag(false);
        });
    }

    public synchronized void closeMenu() {
        // Keeps its own guard as well as the one in open(), so a direct call during an animation
        // is also ignored.
        if (mAudioPlayRight.getTag() instanceof Boolean) {
            if ((boolean) mAudioPlayRight.getTag()) {
                return;
            }
        }

        isOpen = false;
        mAudioPlayRight.setTag(true);
        // The list is hidden, and focus goes back to the saved view or to mAudioPlay, only after
        // the slide-out animation ends.
        CurrentAnimUtil.dismissRightSlide(mAudioPlayRight, mAudioPlayLeft, () -> {
            mAudioPlayRight.setTag(false);
            mVideoListRecyclerView.setVisibility(View.GONE);
            ((View) OptionalCompat.ofNullable(mTempFocus).orElse(mAudioPlay)).requestFocus();
        });
    }

    /**
     * Must run before any other setup, since every later method reads these fields without null
     * checks.
     */
    private void initView()
    {
        pinkFiv = (FitImageView) findViewById(R.id.activity_thought_detail_music_pink_fiv);
        mVideoCurriculumNum = (FitTextView) findViewById(R.id.video_curriculum_num);
        mVideoTitle = (FitTextView) findViewById(R.id.video_title);
        mPlayCover = (FitImageView) findViewById(R.id.playCover);
        mVideoBg = (FitFrameLayout) findViewById(R.id.video_bg);
        mVideoListRecyclerView = (FitVerticalRecyclerView) findViewById(R.id.video_list);
        mResourceName = (FitTextView) findViewById(R.id.resource_name);
        mCourseCollect = (FitImageView) findViewById(R.id.course_collect);
        mAudioPlayLeft = (GonConstraintLayout) findViewById(R.id.audio_play_left);
        mCourseTag = (FitTextView) findViewById(R.id.courseTag);
        mAudioCllection = (FitImageView) findViewById(R.id.audio_cllection);
        mAudioPlay = (FitImageView) findViewById(R.id.audio_play);
        mAudioNext = (FitImageView) findViewById(R.id.audio_next);
        mAudioPrevious = (FitImageView) findViewById(R.id.audio_previous);
        mAudioPlayRight = (GonConstraintLayout) findViewById(R.id.audio_play_right);
        mRadioActivityPlayBg = (FitImageView) findViewById(R.id.radio_activity_play_bg);
        mAudioTactics = (FitImageView) findViewById(R.id.audio_tactics);
        mAudioViewAlbumPlayBarSeekBar = (PlayProgressBar) findViewById(R.id.audio_view_album_play_bar_seek_bar);
        mRadioPlayCurrentTime = (FitTextView) findViewById(R.id.radio_play_current_time);
        mRadioPlayEndTime = (FitTextView) findViewById(R.id.radio_play_end_time);
        mAudioPlayTag = (FitTextView) findViewById(R.id.audio_play_tag);
        mAudioPreviousTag = (FitTextView) findViewById(R.id.audio_previous_tag);
        mAudioTacticsTag = (FitTextView) findViewById(R.id.audio_tactics_tag);
        mAudioNextTag = (FitTextView) findViewById(R.id.audio_next_tag);
        mAudioCllectionTag = (FitTextView) findViewById(R.id.audio_cllection_tag);
    }

    private void initViewData()
    {
    }

}
