/*
 * Loads the tab list from the main interactor, wraps each entry in a MainTabVm and hands the
 * finished list to the tab view, or reports an error to it. The constructor injects the interactor
 * before binding the viewer, so requestTabListData can be called once construction is done.
 */
package com.lab.education.ui.main.view;

import com.dalsaria.mvparchitecture.viewer.Viewer;
import com.lab.education.bll.interactor.contract.MainInteractor;
import com.lab.education.support.compat.RxCompatSingleObserver;
import com.lab.education.support.compat.subscriber.RxCompatException;
import com.lab.education.ui.base.presenter.BasePresenter;
import com.lab.education.ui.main.vm.MainTabVm;
import com.lab.education.util.RxUtil;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.List;

import javax.inject.Inject;

public class TabBlockPresenter
        extends BasePresenter
        implements TabBlockContract.ITabBlockPresenter {

    @Inject
    MainInteractor mainInteractor;

    public TabBlockPresenter(Viewer viewer) {
        getUserComponent().inject(this);
        attachView(viewer);
        bind(viewer);
    }

    private TabBlockContract.ITabBlockView getViewer() {
        return (TabBlockContract.ITabBlockView) viewer();
    }

    @Override
    public void requestTabListData() {
        // Each emitted collection is flattened into single entries, each entry becomes a
        // MainTabVm, and toList gathers them into one Single; a source that completes empty yields
        // an empty list, and an error at any step fails the whole request.
        mainInteractor.requestTabList()
                .flatMap(Observable::fromIterable)
                .map(MainTabVm::new)
                .compose(RxUtil.<MainTabVm>rxSchedulerHelperByObservable())
                .toList()
                .subscribe(new RxCompatSingleObserver<List<MainTabVm>>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        attachDisposable(d);
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        super.onErrorCompat(e);
                        getViewer().onRequestViewError();
                    }

                    @Override
                    public void onSuccessCompat(List<MainTabVm> mainTabVms) {
                        getViewer().onRequestTabData(mainTabVms);
                    }
                });
    }
}
