/*
 * Loads a course's resource list and sends it to the bound viewer. The interactor is injected in
 * the constructor before any request is made. The request is wrapped by RxUtil.tokenTime with two
 * callbacks: one repeats the same request, and the other closes the viewer. The info is then
 * reduced to its resource list. The subscription is attached to the presenter, and errors are
 * shown as a toast.
 */
package com.lab.education.ui.play;

import com.dalsaria.mvparchitecture.viewer.Viewer;
import com.dalsaria.xfunc.func.XFunc0;
import com.lab.education.bll.interactor.contract.CourseInfoInteractor;
import com.lab.education.dal.http.pojo.CourseInfo;
import com.lab.education.support.compat.RxCompatObserver;
import com.lab.education.support.compat.subscriber.RxCompatException;
import com.lab.education.ui.base.presenter.BasePresenter;
import com.lab.education.util.RxUtil;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.List;

import javax.inject.Inject;

public class PlayPresenter extends BasePresenter implements PlayContract.IPlayPresenter {

    @Inject
    CourseInfoInteractor courseInteractor;
    /**
     * Held weakly so the presenter does not keep the viewer alive; every callback dereferences it
     * again.
     */
    private WeakReference<PlayContract.IPlayViewer> viewer;

    public PlayPresenter(Viewer viewer) {
        // Injection must happen first, because requestVideoList uses courseInteractor.
        getUserComponent().inject(this);
        bind(viewer);
        this.viewer = new WeakReference<>((PlayContract.IPlayViewer) viewer);
    }

    @Override
    public void requestVideoList(final String courseId) {
        courseInteractor.requestCourseInfo(courseId)
                .compose(RxUtil.<CourseInfo>tokenTime(viewer.get().context(),new XFunc0() {
                    // The retry callback re-issues the request with the same courseId, which
                    // builds a new subscription.
                    @Override
                    public void call() {
                        requestVideoList(courseId);
                    }
                }, new XFunc0() {
                    @Override
                    public void call() {
                        viewer.get().finishViewer();
                    }
                }))
                .map((courseInfo) -> courseInfo.getResourcelist())
                .subscribe(new RxCompatObserver<List<CourseInfo.ResourceBean>>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        // Attaching hands the subscription to BasePresenter so it can be disposed
                        // together with the presenter.
                        attachDisposable(d);
                    }

                    @Override
                    public void onNextCompat(List<CourseInfo.ResourceBean> resourceList) {
                        viewer.get().onRequestVideoList(resourceList);
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        // The base handling runs first, then the error message is shown to the
                        // user.
                        super.onErrorCompat(e);
                        viewer.get().showToast(e.getMessage());
                    }
                })
        ;
    }
}
