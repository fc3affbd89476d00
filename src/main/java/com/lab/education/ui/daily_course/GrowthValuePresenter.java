/*
 * Presenter for the growth-value page: it requests the task list from DailyCourseInteractor, wraps
 * the whole list in one TaskVm and passes it to the view before showing the success page, or shows
 * the error page on failure. Binding, attaching and injecting in the constructor must finish
 * before requestData, because its first step dereferences mDailyCourseInteractor.
 */
package com.lab.education.ui.daily_course;

import com.dalsaria.mvparchitecture.viewer.Viewer;
import com.dalsaria.xfunc.func.XFunc0;
import com.lab.education.bll.interactor.contract.DailyCourseInteractor;
import com.lab.education.dal.http.pojo.TaskInfo;
import com.lab.education.support.compat.RxCompatObserver;
import com.lab.education.support.compat.subscriber.RxCompatException;
import com.lab.education.ui.base.presenter.BasePresenter;
import com.lab.education.ui.daily_course.vm.TaskVm;
import com.lab.education.util.RxUtil;

import io.reactivex.disposables.Disposable;

import java.util.List;

import javax.inject.Inject;

public class GrowthValuePresenter extends BasePresenter implements GrowthValueContract.IPresenter {

    @Inject
    DailyCourseInteractor mDailyCourseInteractor;

    public GrowthValuePresenter(Viewer viewer) {
        bind(viewer);
        attachView(viewer);
        getUserComponent().inject(this);
    }

    private GrowthValueContract.IView getViewer() {
        return (GrowthValueContract.IView) viewer();
    }

    @Override
    public void requestData() {
        mDailyCourseInteractor.requestTaskData()
                .compose(RxUtil.<List<TaskInfo>>tokenTime(getViewer().context(),new XFunc0() {
                    @Override
                    public void call() {
                        requestData();
                    }
                }))
                .subscribe(new RxCompatObserver<List<TaskInfo>>() {  @Override
                    public void onSubscribeCompat(Disposable d) {
                        attachDisposable(d);
                    }

                    @Override
                    public void onNextCompat(List<TaskInfo> response) {
                        // The full list, empty or not, becomes a single TaskVm; the view is filled
                        // before showSuccessPage switches the page state.
                        getViewer().onRequestTaskData(new TaskVm(response));
                         getViewer().showSuccessPage();
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        getViewer().showErrorPage();
                    }
                });
    }
}
