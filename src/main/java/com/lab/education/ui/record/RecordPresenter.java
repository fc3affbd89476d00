/*
 * Drives the course record screen. It asks RecordInteractor for the record list, for uploads and
 * for single or bulk deletes, and turns each reactive result into calls on the IRecordViewer. The
 * constructor attaches and binds the viewer and injects the interactor before any request can run.
 * Most requests go through RxUtil.tokenTime with a lambda that repeats the same request, and they
 * register their Disposable with the base presenter.
 */
package com.lab.education.ui.record;

import com.dalsaria.mvparchitecture.viewer.Viewer;
import com.lab.education.application.scheduler.AppSchedulers;
import com.lab.education.bll.interactor.contract.RecordInteractor;
import com.lab.education.control.combined.status.LayoutEmptyCollectImpl;
import com.lab.education.dal.http.pojo.CourseInfo;
import com.lab.education.support.compat.RxCompatObserver;
import com.lab.education.support.compat.subscriber.RxCompatException;
import com.lab.education.ui.base.presenter.BasePresenter;
import com.lab.education.util.RxUtil;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.List;

import javax.inject.Inject;

public class RecordPresenter extends BasePresenter implements RecordContract.IRecordPresenter {
    /**
     * Set by getUserComponent().inject(this) in the constructor, and null before that call.
     */
    @Inject
    RecordInteractor recordInteractor;
    /**
     * Held weakly so the presenter does not keep the view alive; every callback below dereferences
     * it through get().
     */
    private WeakReference<RecordContract.IRecordViewer> viewer;

    public RecordPresenter(Viewer viewer) {
        attachView(viewer);
        // Must come before any request method runs, because recordInteractor is only assigned by
        // this injection.
        getUserComponent().inject(this);
        bind(viewer);
        this.viewer = new WeakReference<>((RecordContract.IRecordViewer) viewer);
    }

    /**
     * 请求记录列表
     */
    @Override
    public void requestRecordList() {
        // The loading page goes up before subscribing; both the success and the error branch
        // cancel the loading dialog afterwards.
        viewer.get().showLoadingPage();
        // tokenTime receives the viewer's context, a method reference that re-issues this same
        // list request, and a lambda that finishes the viewer.
        recordInteractor.requestRecordList().compose(RxUtil.<List<CourseInfo>>tokenTime(viewer.get().context(), this::requestRecordList, () -> {
            viewer.get().finishViewer();
        })).subscribe(new RxCompatObserver<List<CourseInfo>>() {
            @Override
            public void onSubscribeCompat(Disposable d) {
                // Registering the Disposable lets the base presenter manage this subscription
                // along with the others it holds.
                attachDisposable(d);
            }

            @Override
            public void onNextCompat(List<CourseInfo> courseInfosPage) {
                // The list reaches the viewer before the page state is chosen, even when it is
                // empty.
                viewer.get().onRequestRecordList(courseInfosPage);

                // For example, a list of size 0 switches to the LayoutEmptyCollectImpl page, while
                // a list of 3 items shows the success page.
                if (courseInfosPage.size() == 0) {
                    viewer.get().showPage(LayoutEmptyCollectImpl.class);
                } else {
                    viewer.get().showSuccessPage();
                }

                viewer.get().cancelLoadingDialog();
            }

            @Override
            public void onErrorCompat(RxCompatException e) {
                // A failed list request replaces the loading page with the error page.
                viewer.get().showErrorPage();
                viewer.get().cancelLoadingDialog();
            }
        });
    }

    /**
     * 请求上传记录
     */
    @Override
    public void requestUploadRecord(String courseId, String coursetype, String op1, String op2) {
        // Results are moved to AppSchedulers.main() before the viewer callbacks run, and no
        // tokenTime step is applied here.
        recordInteractor.requestUploadRecord(courseId, coursetype, op1, op2)
                .observeOn(AppSchedulers.main())
                .subscribe(new RxCompatObserver<Boolean>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        attachDisposable(d);
                    }

                    @Override
                    public void onNextCompat(Boolean register) {
                        // The emitted Boolean is not inspected, so any emitted value triggers the
                        // upload callback.
                        viewer.get().onRequestUploadRecord();
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        super.onErrorCompat(e);
                        // The base error handling runs first, then the exception message is shown
                        // as a toast.
                        viewer.get().showToast(e.getMessage());
                    }
                });

    }

    /**
     * 删除记录
     */
    @Override
    public void requestDeleteAudioRecord(String courseId, String coursetype) {
        // Only courseId reaches the interactor; coursetype is carried along only so the viewer
        // callback can tell which entry the result belongs to.
        recordInteractor.requestDeleteAudioRecord(courseId)
                .compose(RxUtil.<Boolean>tokenTime(viewer().context(),
                        () -> requestDeleteAudioRecord(courseId, coursetype))
                )
                .subscribe(new RxCompatObserver<Boolean>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        attachDisposable(d);
                    }

                    @Override
                    public void onNextCompat(Boolean register) {
                        // The emitted Boolean is forwarded as the delete outcome.
                        viewer.get().onRequestDeleteRecord(courseId, coursetype, register);
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        super.onErrorCompat(e);
                        // A failure is reported as false, so the viewer gets the same callback for
                        // both success and error.
                        viewer.get().onRequestDeleteRecord(courseId, coursetype, false);
                    }
                });
    }

    /**
     * 删除记录
     */
    @Override
    public void requestDeleteVideoRecord(String courseId, String coursetype) {
        // Mirrors the audio delete but calls the video endpoint, with the retry lambda re-issuing
        // the video delete.
        recordInteractor.requestDeleteVideoRecord(courseId)
                .compose(RxUtil.<Boolean>tokenTime(viewer().context(),
                        () -> requestDeleteVideoRecord(courseId, coursetype))
                )
                .subscribe(new RxCompatObserver<Boolean>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        attachDisposable(d);
                    }

                    @Override
                    public void onNextCompat(Boolean register) {
                        viewer.get().onRequestDeleteRecord(courseId, coursetype, register);
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        super.onErrorCompat(e);
                        viewer.get().onRequestDeleteRecord(courseId, coursetype, false);
                    }
                });
    }

    /**
     * 清空所有
     */
    @Override
    public void requestDeleteAllRecord() {
        // The retry method reference re-issues the bulk delete itself.
        recordInteractor.requestDeleteAllRecord()
                .compose(RxUtil.<Boolean>tokenTime(viewer().context(), this::requestDeleteAllRecord))
                .subscribe(new RxCompatObserver<Boolean>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        attachDisposable(d);
                    }

                    @Override
                    public void onNextCompat(Boolean register) {
                        // No single course is involved, so the single-delete callback is reused
                        // with blank ids.
                        viewer.get().onRequestDeleteRecord("", "", register);
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        super.onErrorCompat(e);
                        viewer.get().onRequestDeleteRecord("", "", false);
                    }
                });
    }

}
