/*
 * Drives the video detail screen: it loads a course and turns its resource list into view models
 * with a per-video free type, fetches playable URLs, adds and removes the course from collections,
 * reads the server time, and loads and saves the play mode. Each request builds an RxJava chain
 * from an injected interactor, hands the subscription to the base presenter through
 * attachDisposable, and reports back through the viewer cast to VideoDetailContract.IViewer or
 * through a caller callback. The injected fields must be set before any request runs, which the
 * constructor does first. requestCourseInfo keeps the fetched server time in a field that a later
 * mapping step in the same chain reads.
 */
package com.lab.education.ui.video;

import com.dalsaria.mvparchitecture.viewer.Viewer;
import com.dalsaria.xfunc.func.XFunc0;
import com.dalsaria.xfunc.func.XFunc1;
import com.lab.education.application.scheduler.AppSchedulers;
import com.lab.education.bll.application.scheduler.ProviderSchedulers;
import com.lab.education.bll.interactor.contract.CollectInteractor;
import com.lab.education.bll.interactor.contract.CourseInfoInteractor;
import com.lab.education.bll.interactor.contract.GlobalInteractor;
import com.lab.education.bll.interactor.contract.UserInteractor;
import com.lab.education.control.combined.status.LayoutLoadingDetileImpl;
import com.lab.education.dal.db.pojo.User;
import com.lab.education.dal.http.pojo.CourseInfo;
import com.lab.education.support.compat.RxCompatCompleteObserver;
import com.lab.education.support.compat.RxCompatObserver;
import com.lab.education.support.compat.subscriber.RxCompatException;
import com.lab.education.ui.base.presenter.BasePresenter;
import com.lab.education.ui.video.vm.VideoResourceBeanVm;
import com.lab.education.util.RxUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class VideoDetailPresenter extends BasePresenter implements VideoDetailContract.IPresenter {
    @Inject
    CourseInfoInteractor courseInfoInteractor;
    @Inject
    CollectInteractor collectInteractor;
    /**
     * Holds a UserInteractor; requestCourseInfo uses it to read the current user again when its
     * retry callbacks run.
     */
    @Inject
    UserInteractor userPresenter;
    @Inject
    GlobalInteractor globalInteractor;

    /**
     * Injection runs before attachView and bind, so the interactor fields are set before the
     * viewer is attached.
     */
    public VideoDetailPresenter(Viewer viewer) {
        getUserComponent().inject(this);
        attachView(viewer);
        bind(viewer);
    }


    /**
     * A viewer that does not implement IViewer fails here with a ClassCastException the first time
     * a request uses it.
     */
    private VideoDetailContract.IViewer getViewer() {
        return (VideoDetailContract.IViewer) viewer();
    }

    @Override
    public void requestVideoUrl(String courseId, String resourceid, XFunc1<String> xFunc1) {
        // The dialog opened here is closed on both the success and the error path below, so any
        // new exit path must close it too.
        getViewer().showLoadingDialog("");
        courseInfoInteractor.requestVideoUrl(courseId, resourceid)
                .compose(RxUtil.rxSchedulerHelperByObservable())
                .subscribe(new RxCompatObserver<String>() {

                    @Override
                    public void onSubscribeCompat(Disposable disposable) {
                        attachDisposable(disposable);
                    }

                    @Override
                    public void onNextCompat(String s) {
                        // The callback is optional; when it is null the URL is dropped and only
                        // the dialog is closed.
                        if (xFunc1 != null) {
                            xFunc1.call(s);
                        }
                        getViewer().cancelLoadingDialog();
                    }

                    @Override
                    public void onErrorCompat(RxCompatException exception) {
                        // The base error handling runs first, then the dialog is closed and a
                        // failure toast is shown.
                        super.onErrorCompat(exception);
                        getViewer().cancelLoadingDialog();
                        getViewer().showToast("视频地址获取失败");
                    }
                });
    }

    //////////////////////////////////////////////////////////////////////////
    // 课程信息相关
    //////////////////////////////////////////////////////////////////////////
    private Long currentTime;

    /**
     * Shows the loading page and then runs one chain. It fetches the server time into currentTime,
     * fetches the course on the network scheduler, and gives the raw CourseInfo to the viewer on
     * the main thread. It then maps the resource list to view models on the db scheduler and
     * passes the list and the user to the viewer before the success page. Both tokenTime stages
     * get a retry that restarts the whole request with the user read again from userPresenter, and
     * a second callback that finishes the viewer.
     */
    @Override
    public void requestCourseInfo(final String courseid, final User user) {
        getViewer().showPage(LayoutLoadingDetileImpl.class);
        courseInfoInteractor.requestCurrentTime()
                .compose(RxUtil.tokenTime(getViewer().context(), new XFunc0() {
                            @Override
                            public void call() {
                                requestCourseInfo(courseid, userPresenter.getCurrentUserInfoByBlock());
                            }
                        }, new XFunc0() {
                            @Override
                            public void call() {
                                getViewer().finishViewer();
                            }
                        })
                )
                .doOnNext(aLong -> currentTime = aLong)
                .observeOn(ProviderSchedulers.net())
                .flatMap(new Function<Long, ObservableSource<CourseInfo>>() {
                    @Override
                    public ObservableSource<CourseInfo> apply(Long aLong) throws Exception {
                        return courseInfoInteractor.requestCourseInfo(courseid);
                    }
                })
                .compose(RxUtil.tokenTime(getViewer().context(), new XFunc0() {
                            @Override
                            public void call() {
                                requestCourseInfo(courseid, userPresenter.getCurrentUserInfoByBlock());
                            }
                        }, new XFunc0() {
                            @Override
                            public void call() {
                                getViewer().finishViewer();
                            }
                        })
                )
                .observeOn(AppSchedulers.main())
                .doOnNext(courseInfo -> getViewer().onRequestCourseInfo(courseInfo))
                .observeOn(ProviderSchedulers.db())
                .map(new Function<CourseInfo, List<VideoResourceBeanVm>>() {
                    @Override
                    public List<VideoResourceBeanVm> apply(CourseInfo courseInfo) throws Exception {
                        List<VideoResourceBeanVm> videoResourceBeanVms = new ArrayList<>();
                        List<CourseInfo.ResourceBean> resourceBeans = courseInfo.getResourcelist();
                        // The view models keep the order of getResourcelist, so position i in the
                        // returned list matches the index i passed to the free-type check.
                        for (int i = 0; i < resourceBeans.size(); i++) {
                            CourseInfo.ResourceBean resourceBean = resourceBeans.get(i);
                            VideoResourceBeanVm videoResourceBeanVm = new VideoResourceBeanVm(resourceBean);
                            videoResourceBeanVms.add(videoResourceBeanVm);
                            // currentTime was set earlier in this same chain, so each resource is
                            // classified against this request's server time; for a non-member with
                            // isfree "2" and freenumber "2", items 0 and 1 become PART_FREE_COURSE
                            // and item 2 stays PAID_COURSE.
                            videoResourceBeanVm.setVideoFreeType(VideoFreeTypeUtil.getVideoFreeType(courseInfo, user, i, currentTime));
                        }
                        return videoResourceBeanVms;
                    }
                })
                .observeOn(AppSchedulers.main())
                .subscribe(new RxCompatObserver<List<VideoResourceBeanVm>>() {
                    @Override
                    public void onSubscribeCompat(Disposable disposable) {
                        attachDisposable(disposable);
                    }

                    @Override
                    public void onNextCompat(List<VideoResourceBeanVm> videoResourceBeanVms) {
                        // The list is delivered before showSuccessPage, so the page switches only
                        // after the viewer holds the resources.
                        getViewer().onRequestResourceList(videoResourceBeanVms, user);
                        getViewer().showSuccessPage();
                    }

                    @Override
                    public void onErrorCompat(RxCompatException exception) {
                        // Errors reaching the subscriber from any stage only swap in the error
                        // page, without calling the base error handling.
                        getViewer().showErrorPage();
                    }
                });
    }

    /**
     * Adds the course to the collection; courseType is only passed on to the retry. Any emitted
     * Boolean reports true without its value being read, and any error reports false.
     */
    @Override
    public void requestCollect(final String courseId, final String courseType) {
        collectInteractor.requestUploadVideoCollect(courseId)
                .compose(RxUtil.tokenTime(getViewer().context(), () -> requestCollect(courseId, courseType)))
                .compose(RxUtil.rxSchedulerHelperByObservable())
                .subscribe(new RxCompatObserver<Boolean>() {
                    @Override
                    public void onSubscribeCompat(Disposable disposable) {
                        attachDisposable(disposable);
                    }

                    @Override
                    public void onErrorCompat(RxCompatException exception) {
                        getViewer().onRequestCollect(false);
                    }

                    @Override
                    public void onNextCompat(Boolean aBoolean) {
                        getViewer().onRequestCollect(true);
                    }
                });
    }

    /**
     * Mirrors requestCollect for removal and takes the context from viewer() directly; as there,
     * any emission reports true and any error reports false.
     */
    @Override
    public void requestCancelCollection(final String courseId) {
        collectInteractor
                .requesetDelectVideoCollect(courseId)
                .compose(RxUtil.tokenTime(viewer().context(), () -> requestCancelCollection(courseId)))
                .compose(RxUtil.rxSchedulerHelperByObservable())
                .subscribe(new RxCompatObserver<Boolean>() {
                    @Override
                    public void onSubscribeCompat(Disposable disposable) {
                        attachDisposable(disposable);
                    }

                    @Override
                    public void onErrorCompat(RxCompatException exception) {
                        getViewer().onRequestCancelCollect(false);
                    }

                    @Override
                    public void onNextCompat(Boolean s) {
                        getViewer().onRequestCancelCollect(true);
                    }
                });
    }

    /**
     * Unlike the other requests, no scheduler helper is applied here, so the callback runs on
     * whatever thread the source and tokenTime deliver on. On error the callback receives null, so
     * callers must handle a null time. The second tokenTime callback finishes the viewer.
     */
    @Override
    public void requestCurrentTime(XFunc1<Long> xFunc1) {
        courseInfoInteractor.requestCurrentTime()
                .compose(RxUtil.tokenTime(getViewer().context(), new XFunc0() {
                            @Override
                            public void call() {
                                requestCurrentTime(xFunc1);
                            }
                        }, () -> getViewer().finishViewer())
                )
                .subscribe(new RxCompatObserver<Long>() {
                    @Override
                    public void onSubscribeCompat(Disposable disposable) {
                        attachDisposable(disposable);
                    }

                    @Override
                    public void onNextCompat(Long aLong) {
                        xFunc1.call(aLong);
                    }

                    @Override
                    public void onErrorCompat(RxCompatException exception) {
                        super.onErrorCompat(exception);
                        xFunc1.call(null);
                    }
                });
    }

    /**
     * Reads the stored play mode on the db scheduler and returns it on the main thread; if the
     * read throws, the callback receives true as a default.
     */
    @Override
    public void requestPlayMode(XFunc1<Boolean> xFunc1) {
        Observable.<Boolean>create(emitter -> {
            boolean mode = globalInteractor.queryPlayMode();
            emitter.onNext(mode);
            emitter.onComplete();
        }).subscribeOn(ProviderSchedulers.db())
                .observeOn(AppSchedulers.main())
                .subscribe(new RxCompatObserver<Boolean>() {
                    @Override
                    public void onSubscribeCompat(Disposable disposable) {
                        attachDisposable(disposable);
                    }

                    @Override
                    public void onNextCompat(Boolean aBoolean) {
                        xFunc1.call(aBoolean);
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        super.onErrorCompat(e);
                        xFunc1.call(true);
                    }
                });
    }


    /**
     * Saves the play mode on the db scheduler and calls xFunc0 on the main thread only after the
     * save completes. The chain emits no items, which is why it uses the Void type and a
     * complete-only observer.
     */
    @Override
    public void requestSavePlayMode(boolean playMode, XFunc0 xFunc0) {
        Observable.<Void>create(emitter -> {
            globalInteractor.savePlayMode(playMode);
            emitter.onComplete();
        }).subscribeOn(ProviderSchedulers.db())
                .observeOn(AppSchedulers.main())
                .subscribe(new RxCompatCompleteObserver<Void>() {
                    @Override
                    public void onSubscribeCompat(Disposable disposable) {
                        attachDisposable(disposable);
                    }

                    @Override
                    public void onCompleteCompat() {
                        // If savePlayMode throws, the chain errors instead of completing, and
                        // xFunc0 is not called.
                        xFunc0.call();
                    }
                });
    }

}
