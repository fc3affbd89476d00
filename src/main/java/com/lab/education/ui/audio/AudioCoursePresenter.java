/*
 * Drives audio playback and collecting for a course screen. It loads a course and turns its
 * resources into list item models. It then plays one item at a time through a single MediaPlayer,
 * which is created per track and released when the user switches tracks or stops. The player, the
 * selected position prePos, the current item model and the isPlaying and isPrepare flags are
 * shared between the request methods, the player's listeners and a main-looper handler that polls
 * progress every 800 ms. Item models hold the play, pause and progress state the view draws, and
 * notifyItemChanged redraws a row after they change.
 */
package com.lab.education.ui.audio;

import android.app.Activity;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.dalsaria.mvparchitecture.viewer.Viewer;
import com.dalsaria.xfunc.func.XFunc0;
import com.dalsaria.xlog.XLog;
import com.lab.education.application.scheduler.AppSchedulers;
import com.lab.education.bll.interactor.contract.CollectInteractor;
import com.lab.education.bll.interactor.contract.CourseInfoInteractor;
import com.lab.education.bll.interactor.contract.GlobalInteractor;
import com.lab.education.bll.interactor.contract.RecordInteractor;
import com.lab.education.bll.rxevents.AudioCollectEvent;
import com.lab.education.bll.rxevents.ResourceCollectEvent;
import com.lab.education.bll.vm.CourseInfoVm;
import com.lab.education.control.combined.status.LayoutLoadingDetileImpl;
import com.lab.education.dal.http.pojo.CourseInfo;
import com.lab.education.support.compat.RxCompatObserver;
import com.lab.education.support.compat.subscriber.RxCompatException;
import com.lab.education.ui.base.presenter.BasePresenter;
import com.lab.education.ui.curriculum_schedule.vm.ResourcelistBeanVm;
import com.lab.education.util.RxUtil;

import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class AudioCoursePresenter extends BasePresenter implements AudioCourseContract.IPresenter {
    public static final String TAG = AudioCoursePresenter.class.getName();
    @Inject
    CollectInteractor collectInteractor;
    @Inject
    CourseInfoInteractor courseInfoInteractor;

    @Inject
    GlobalInteractor globalInteractor;

    @Inject
    RecordInteractor recordInteractor;

    private MediaPlayer mediaPlayer;
    /**
     * -1 means no track has been chosen yet. Otherwise it is the list position of the track that
     * owns mediaPlayer.
     */
    private int prePos = -1;
    /**
     * Model of the track last passed to requestMediaPlayer. The handler and the player listeners
     * write its progress and flags.
     */
    private ResourcelistBeanVm thoughtDetailInfoVm;
    /**
     * Whether playback is wanted, as distinct from whether the player is running. It is set to
     * true before a freshly created player has finished preparing.
     */
    private boolean isPlaying;
    /**
     * True once the current player has prepared. It is cleared on a track switch, on completion
     * and on error.
     */
    private boolean isPrepare;
    /**
     * Polling loop driven by message 1. Each tick copies the player position into the current
     * model, redraws the selected row and reschedules itself 800 ms later. The loop ends once
     * playback is no longer wanted or the player stops, and it restarts when message 1 is sent
     * again.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1 && isPlaying) {
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    int current = mediaPlayer.getCurrentPosition();
                    thoughtDetailInfoVm.setProgress(current);
                    if (getViewer() != null)
                        getViewer().notifyItemChanged(prePos);
                    XLog.e(TAG, "current:" + current);
                    handler.sendEmptyMessageDelayed(1, 800);
                }
            }
        }
    };


    /**
     * Injection runs before the viewer is attached and bound, so the interactors are set before
     * any request reaches them.
     */
    public AudioCoursePresenter(Viewer viewer) {
        getUserComponent().inject(this);
        attachView(viewer);
        bind(viewer);
    }

    @Override
    public void onViewerDestroy() {
        // Drops any pending progress tick so the handler does not reach the viewer after it is
        // destroyed.
        handler.removeMessages(1);
        super.onViewerDestroy();
    }

    private AudioCourseContract.IViewer getViewer() {
        return (AudioCourseContract.IViewer) viewer();
    }

    /**
     * Shows the loading page first. On success it builds one model per resource, stamped with the
     * course id and its position in the list, and passes the course and then the list to the
     * viewer before showing the content page. An error shows the error page.
     */
    @Override
    public void requestCourseInfo(String courseid) {
        getViewer().showPage(LayoutLoadingDetileImpl.class);
        courseInfoInteractor
                .requestCourseInfo(courseid)
                .compose(RxUtil.tokenTime(getViewer().context(), new XFunc0() {
                    @Override
                    public void call() {
                        requestCourseInfo(courseid);
                    }
                }, new XFunc0() {
                    @Override
                    public void call() {
                        getViewer().finishViewer();
                    }
                }))
                .subscribe(new RxCompatObserver<CourseInfo>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        attachDisposable(d);
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        getViewer().showErrorPage();
                    }

                    @Override
                    public void onNextCompat(CourseInfo courseInfo) {
                        List<CourseInfo.ResourceBean> resourcelist = courseInfo.getResourcelist();
                        List<ResourcelistBeanVm> resourcelistBeanVmList = new ArrayList<>();
                        for (CourseInfo.ResourceBean bean : resourcelist) {
                            ResourcelistBeanVm vm = new ResourcelistBeanVm(bean);
                            vm.setCourseid(courseInfo.getCourseid());
                            vm.setIndex(resourcelist.indexOf(bean));
                            resourcelistBeanVmList.add(vm);
                        }
                        getViewer().onRequestCourseInfo(new CourseInfoVm(courseInfo));
                        getViewer().onRequestResourcelist(resourcelistBeanVmList);
                        getViewer().showSuccessPage();
                    }
                });
    }

    /**
     * Toggles play and pause for the item at position. Example: the first tap on item 2 creates a
     * player, marks the item as playing and leaves the start to the prepared listener. A second
     * tap pauses it. A third tap finds progress above zero at the same position, so it starts the
     * player directly.
     */
    @Override
    public void requestMediaPlayer(List<ResourcelistBeanVm> resourcelistBeanVmList, int position) {
        // Switching to another track clears the old item's flags and releases its player, so the
        // block below builds a new player.
        if (prePos != -1 && prePos != position) {
            resourcelistBeanVmList.get(prePos).setPlay(false);
            resourcelistBeanVmList.get(prePos).setPause(false);
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.reset();
                mediaPlayer.release();
            }
            mediaPlayer = null;
            getViewer().notifyItemChanged(prePos);
            isPrepare = false;
        }

        thoughtDetailInfoVm = resourcelistBeanVmList.get(position);
        try {
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);//设置音频流
                mediaPlayer.setDataSource(thoughtDetailInfoVm.getModel().getPlayurl());//多媒体文件位置
                // Preparation is asynchronous, so the prepared listener finishes setup once the
                // source is ready.
                mediaPlayer.prepareAsync();
                mediaPlayer.setOnPreparedListener(mp -> {
                    this.mediaPlayer = mp;
                    // A track paused while it was preparing stays paused until play is pressed.
                    if (isPlaying)
                        mediaPlayer.start();
                    int duration = mediaPlayer.getDuration();
                    XLog.e(TAG, "duration:" + duration);
                    // Progress restarts from zero, the maximum is the track length in
                    // milliseconds, and then polling begins.
                    thoughtDetailInfoVm.setProgress(0);
                    thoughtDetailInfoVm.setProgressMax(duration);
                    handler.sendEmptyMessage(1);
                    isPrepare = true;
                });
                // These listeners capture position from this call, which is the track this player
                // was created for.
                mediaPlayer.setOnCompletionListener(mp -> {
                    getViewer().onRequestStopAnimator();
                    thoughtDetailInfoVm.setPlay(false);
                    thoughtDetailInfoVm.setPause(false);
                    // Completion and error clear the flags but keep the player, so the same track
                    // can be restarted from it. After an error isPlaying is already cleared: a
                    // player in error is not paused, as that would raise a new error.
                    if (isPlaying)
                        mp.pause();
                    isPlaying = false;
                    isPrepare = false;
                    getViewer().notifyItemChanged(position);
                    // Tells the viewer the track has ended so it can decide whether to move on to
                    // the next one.
                    getViewer().whetherToPlayTheNextOne(true,position);
                });
                // Returning false makes MediaPlayer go on to call the completion listener, so
                // after an error the completion handling also runs, with isPlaying already false.
                mediaPlayer.setOnErrorListener((mp, what, extra) -> {
                    getViewer().onRequestStopAnimator();
                    thoughtDetailInfoVm.setPlay(false);
                    thoughtDetailInfoVm.setPause(false);
                    isPlaying = false;
                    isPrepare = false;
                    getViewer().notifyItemChanged(position);
                    return false;
                });
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // A model already marked as playing means this tap is a pause.
        if (thoughtDetailInfoVm.isPlay()) {
            thoughtDetailInfoVm.setPlay(false);
            thoughtDetailInfoVm.setPause(true);
            // Only a running player can be paused; one still preparing then does not start.
            if (mediaPlayer != null && mediaPlayer.isPlaying())
                try {
                    mediaPlayer.pause();
                } catch (Exception e) {
                    mediaPlayer.stop();
                }
            isPlaying = false;
        } else {
            isPlaying = true;
            boolean isAgain = false;
            // The same position as the last call means the existing player belongs to this track
            // and can be resumed.
            if (prePos == position) {
                isAgain = true;
            }
            // Explicit start is needed only to resume a track that has already run or is prepared; a
            // fresh track starts in the prepared listener.
            if ((thoughtDetailInfoVm.getProgress() > 0 || isPrepare) && !mediaPlayer.isPlaying() && (isAgain || isPrepare)) {
                mediaPlayer.start();
                handler.sendEmptyMessage(1);
            }
            thoughtDetailInfoVm.setPlay(true);
        }

        // Storing the position lets the next call detect a track switch and lets getPrePos report
        // it.
        prePos = position;
        getViewer().notifyItemChanged(position);
    }

    @Override
    public int getPrePos() {
        if (prePos == -1) {
            if (thoughtDetailInfoVm != null)
                return thoughtDetailInfoVm.getIndex();
        }
        return prePos;
    }

    @Override
    public void requestStop() {
        // Clearing isPlaying first ends the polling loop at its next tick. prePos and the item
        // models are left unchanged, so a later requestMediaPlayer creates a new player.
        try {
            isPlaying = false;
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.reset();
                mediaPlayer.release();
                mediaPlayer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void requestPause() {
        try {
            isPlaying = false;
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean isPlaying() {
        return isPlaying;
    }

    /**
     * The login check emits a boolean, and filter drops false, so the server is called only for a
     * logged-in user. On success a collect event is posted before the viewer is told. An error
     * reports false.
     */
    @Override
    public void requestCollectCourse(String courseId) {
        RxUtil.verifyLogin((Activity) getViewer().context())
                .filter(b -> b)
                .flatMap(b -> collectInteractor.requestUploadAudioCourseCollect(courseId))
                .observeOn(AppSchedulers.main())
                .subscribe(new RxCompatObserver<Boolean>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        getViewer().onRequestCollectCourse(false);
                    }

                    @Override
                    public void onNextCompat(Boolean b) {
                        if (b) {
                            AudioCollectEvent.postCollec();
                        }
                        getViewer().onRequestCollectCourse(b);
                    }
                });
    }

    @Override
    public void requestCollectResource(String courseId, String resourceId) {
        // Same flow as requestCollectCourse, applied to one resource. The resource id is passed
        // back so the viewer can find its row.
        RxUtil.verifyLogin((Activity) getViewer().context())
                .filter(b -> b)
                .flatMap(b -> collectInteractor.requestUploadAudioResourceCollect(courseId, resourceId))
                .observeOn(AppSchedulers.main())
                .subscribe(new RxCompatObserver<Boolean>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        getViewer().onRequestCollectResource(resourceId, false);
                    }

                    @Override
                    public void onNextCompat(Boolean b) {
                        if (b) {
                            ResourceCollectEvent.postCollec();
                        }
                        getViewer().onRequestCollectResource(resourceId, b);
                    }
                });
    }

    @Override
    public void requestCancelCollectCourse(String courseId) {
        // Same flow, removing the course from the collection and posting a cancel event on
        // success.
        RxUtil.verifyLogin((Activity) getViewer().context())
                .filter(b -> b)
                .flatMap(b -> collectInteractor.requestDelectAudioCollect(courseId))
                .observeOn(AppSchedulers.main())
                .subscribe(new RxCompatObserver<Boolean>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        getViewer().onRequestCancelCollectCourse(false);
                    }

                    @Override
                    public void onNextCompat(Boolean b) {
                        if (b) {
                            AudioCollectEvent.postCancelCollect();
                        }
                        getViewer().onRequestCancelCollectCourse(b);
                    }
                });
    }

    @Override
    public void requestCancelCollectResoure(String courseId, String resourceId) {
        RxUtil.verifyLogin((Activity) getViewer().context())
                .filter(b -> b)
                .flatMap(b -> collectInteractor.requestDelectResourceCollect(courseId, resourceId))
                .observeOn(AppSchedulers.main())
                .subscribe(new RxCompatObserver<Boolean>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        getViewer().onRequestCancelCollectResoure(resourceId, false);
                    }

                    @Override
                    public void onNextCompat(Boolean b) {
                        if (b) {
                            ResourceCollectEvent.postCancelCollect();
                        }
                        getViewer().onRequestCancelCollectResoure(resourceId, b);
                    }
                });
    }

    /**
     * Both strategy methods only pass the value through to GlobalInteractor.
     */
    @Override
    public String queryPlaybackStrateg() {
        return globalInteractor.queryAudioPlayStrategy();
    }

    @Override
    public void savePlaybackStrateg(String strategy) {
        globalInteractor.saveAudioPlayStrategy(strategy);
    }

    /**
     * Restarts an existing player that is not running. Pending ticks are removed before one is
     * scheduled 800 ms later, leaving a single polling chain.
     */
    @Override
    public void resumePlayFromHomeKey(int position) {
        if (mediaPlayer != null) {
            if (!mediaPlayer.isPlaying()) {
                mediaPlayer.start();
                isPlaying = true;
                handler.removeMessages(1);
                handler.sendEmptyMessageDelayed(1, 800);
            }
        }
    }

    @Override
    public void requestRecord() {
        // Does nothing until a track has been chosen.
        if (thoughtDetailInfoVm == null) return;
        // The watched duration is the stored progress in milliseconds.
        long time = thoughtDetailInfoVm.getProgress();
        // The upload result is not used; only the subscription is made.
        recordInteractor.requestUploadRecord(thoughtDetailInfoVm.getCourseid(),
                thoughtDetailInfoVm.getModel().getResourceid(), "2", String.valueOf(time))
                .subscribe(new RxCompatObserver<Boolean>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {

                    }

                    @Override
                    public void onNextCompat(Boolean status) {

                    }
                });
    }
}
