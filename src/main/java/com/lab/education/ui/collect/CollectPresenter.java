/*
 * Drives the collection lists. It asks CollectInteractor for the collected video courses ("1"),
 * audio courses ("2") and audio tracks ("3", one entry per collected track of each course), and
 * for single or bulk deletes, and turns each result into calls on the ICollectViewer. The
 * constructor attaches and binds the viewer and injects the interactor before any request can run.
 */
package com.lab.education.ui.collect;

import com.dalsaria.mvparchitecture.viewer.Viewer;
import com.dalsaria.xfunc.func.XFunc0;
import com.dalsaria.xfunc.func.XFunc1;
import com.lab.education.bll.interactor.contract.CollectInteractor;
import com.lab.education.control.combined.status.LayoutEmptyCollectImpl;
import com.lab.education.dal.http.pojo.CourseInfo;
import com.lab.education.support.compat.RxCompatObserver;
import com.lab.education.support.compat.subscriber.RxCompatException;
import com.lab.education.ui.base.presenter.BasePresenter;
import com.lab.education.ui.collect.vm.AudioResourceBeanVm;
import com.lab.education.util.RxUtil;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class CollectPresenter extends BasePresenter implements CollectContract.ICollectPresenter {
    /**
     * Filled by getUserComponent().inject(this) in the constructor. Every request method reads it,
     * so it is null until construction has finished.
     */
    @Inject
    CollectInteractor collectInteractor;

    /**
     * The viewer is held weakly, so this presenter does not keep the screen alive. Each callback
     * reads it again through get() at the moment it runs.
     */
    private WeakReference<CollectContract.ICollectViewer> viewer;

    public CollectPresenter(Viewer viewer) {
        // The viewer is attached, the interactor injected and the viewer bound before it is
        // stored. The cast on the last step throws ClassCastException for a viewer that is not an
        // ICollectViewer.
        attachView(viewer);
        getUserComponent().inject(this);
        bind(viewer);
        this.viewer = new WeakReference<>((CollectContract.ICollectViewer) viewer);
    }

    @Override
    public void requestVideoCollectList() {
        // Type "1" asks the interactor for collected video courses, and "2" below asks for audio
        // courses. Both results go to the same onRequestCollectList callback.
        requestCourseCollectList("1");
    }

    @Override
    public void requestAudioCollectList() {
        requestCourseCollectList("2");
    }

    private void requestCourseCollectList(String type) {
        // The retry given to tokenTime calls this method again with the same type, so a retried
        // request shows the loading page again.
        requestList(collectInteractor.requestCollectList(type), () -> requestCourseCollectList(type),
                list -> viewer.get().onRequestCollectList(list));
    }

    /**
     * The track list comes as courses, each with its collected tracks; every track becomes one
     * entry that remembers its course.
     */
    @Override
    public void requestResourceCollectList() {
        // Type "3" returns courses that each carry their collected tracks. They are flattened here
        // before the viewer sees them.
        Observable<List<AudioResourceBeanVm>> tracks = collectInteractor.requestCollectList("3")
                .map(courseInfos -> {
                    List<AudioResourceBeanVm> list = new ArrayList<>();
                    for (CourseInfo courseInfo : courseInfos) {
                        // A course without a resource list adds no entries. For example, a course
                        // with 2 tracks and one with a null list give 2 entries.
                        if (courseInfo.getResourcelist() == null) {
                            continue;
                        }
                        for (CourseInfo.ResourceBean resourceBean : courseInfo.getResourcelist()) {
                            AudioResourceBeanVm vm = new AudioResourceBeanVm(resourceBean);
                            // Each entry keeps its course id, because a single track delete needs
                            // both the course id and the resource id.
                            vm.setCourseId(courseInfo.getCourseid());
                            list.add(vm);
                        }
                    }
                    return list;
                });
        requestList(tracks, this::requestResourceCollectList, list -> viewer.get().onRequestAudioResourceList(list));
    }

    /**
     * Shows the loading page, hands the list to the viewer, then shows the empty page for an empty
     * list, the list otherwise, or the error page on failure.
     */
    private <T> void requestList(Observable<List<T>> request, XFunc0 retry,
                                 XFunc1<List<T>> onList) {
        // The loading page is shown before subscribing. Both outcomes below dismiss the loading
        // dialog again.
        viewer.get().showLoadingPage();
        // Here tokenTime receives the viewer's context, the retry, and an action that finishes the
        // viewer. requestDelete passes only the first two.
        request.compose(RxUtil.<List<T>>tokenTime(viewer.get().context(), retry, () -> viewer.get().finishViewer()))
                .subscribe(new RxCompatObserver<List<T>>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        attachDisposable(d);
                    }

                    @Override
                    public void onNextCompat(List<T> list) {
                        // The viewer gets the list before the page is switched, so the success
                        // page opens with its data already set.
                        onList.call(list);
                        // An empty result shows the LayoutEmptyCollectImpl page instead of the
                        // list.
                        if (list.size() == 0) {
                            viewer.get().showPage(LayoutEmptyCollectImpl.class);
                        } else {
                            viewer.get().showSuccessPage();
                        }
                        viewer.get().cancelLoadingDialog();
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        viewer.get().showErrorPage();
                        viewer.get().cancelLoadingDialog();
                    }
                });
    }

    @Override
    public void requestDelectAllAudioCollect() {
        // A bulk delete has no single course, so the viewer's callback receives "" as the course
        // id.
        requestDelete(collectInteractor.requestDelectAllAudioCollect(), this::requestDelectAllAudioCollect,
                status -> viewer.get().onRequestDeleteCollect("", status));
    }

    @Override
    public void requestDelectAllVideoCollect() {
        requestDelete(collectInteractor.requestDelectAllVideoCollect(), this::requestDelectAllVideoCollect,
                status -> viewer.get().onRequestDeleteCollect("", status));
    }

    @Override
    public void requestDelectAllResourceCollect() {
        // The track bulk delete uses the three-argument callback, with "" for both the course id
        // and the resource id.
        requestDelete(collectInteractor.requestDelectAllResourceCollect(), this::requestDelectAllResourceCollect,
                status -> viewer.get().onRequestDeleteCollect("", "", status));
    }

    @Override
    public void requestDelectAudioCollect(String courseid) {
        requestDelete(collectInteractor.requestDelectAudioCollect(courseid), () -> requestDelectAudioCollect(courseid),
                status -> viewer.get().onRequestDeleteCollect(courseid, status));
    }

    @Override
    public void requesetDelectVideoCollect(String courseid) {
        requestDelete(collectInteractor.requesetDelectVideoCollect(courseid), () -> requesetDelectVideoCollect(courseid),
                status -> viewer.get().onRequestDeleteCollect(courseid, status));
    }

    /**
     * Its caller passes (course id, resource id), the order the interactor takes.
     */
    @Override
    public void requestDelectResourceCollect(String courseid, String resourceid) {
        requestDelete(collectInteractor.requestDelectResourceCollect(courseid, resourceid),
                () -> requestDelectResourceCollect(courseid, resourceid),
                status -> viewer.get().onRequestDeleteCollect(courseid, resourceid, status));
    }

    /**
     * A failed delete is reported as false, so the viewer gets one callback either way.
     */
    private void requestDelete(Observable<Boolean> request, XFunc0 retry,
                               XFunc1<Boolean> onResult) {
        // Deletes show no loading page. They reach the viewer through viewer() rather than the
        // weak reference.
        request.compose(RxUtil.<Boolean>tokenTime(viewer().context(), retry))
                .subscribe(new RxCompatObserver<Boolean>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        attachDisposable(d);
                    }

                    @Override
                    public void onNextCompat(Boolean status) {
                        onResult.call(status);
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        // The base observer's error handling runs first. The viewer then gets
                        // false through the same callback that a success uses.
                        super.onErrorCompat(e);
                        onResult.call(false);
                    }
                });
    }
}
