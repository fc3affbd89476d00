/*
 * Fetches the daily course task list over HTTP and hands its first entry to the bound view. The
 * constructor binds and attaches the viewer before injecting httpInteractor, so requestTaskData
 * must wait until construction has returned.
 */
package com.lab.education.ui.main.view;

import com.dalsaria.mvparchitecture.viewer.Viewer;
import com.dalsaria.xfunc.func.XFunc0;
import com.dalsaria.xfunc.utils.collection.CollectionUtil;
import com.lab.education.bll.interactor.contract.HttpInteractor;
import com.lab.education.dal.http.pojo.TaskInfo;
import com.lab.education.support.compat.RxCompatObserver;
import com.lab.education.ui.base.presenter.BasePresenter;
import com.lab.education.util.RxUtil;

import io.reactivex.disposables.Disposable;

import java.util.List;

import javax.inject.Inject;

public class Theme3TaskPresenter extends BasePresenter implements Theme3TaskContract.IPresenter {

    public Theme3TaskPresenter(Viewer viewer) {
        super.bind(viewer);
        attachView(viewer);
        getUserComponent().inject(this);
    }

    @Inject
    HttpInteractor httpInteractor;

    @Override
    public void requestTaskData() {
        httpInteractor
                .requestTaskData("daily_course")
                .compose(RxUtil.<List<TaskInfo>>tokenTime(viewer().context(), new XFunc0() {
                    @Override
                    public void call() {
                        requestTaskData();
                    }
                }))
                .subscribe(new RxCompatObserver<List<TaskInfo>>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        // Hands the subscription to the base presenter instead of keeping it here.
                        attachDisposable(d);
                    }

                    @Override
                    public void onNextCompat(List<TaskInfo> taskInfos) {
                        // The viewer is held as a plain Viewer, so it is type-checked first and
                        // other viewers get nothing. Only the element at index 0 is passed on,
                        // with null given to getSafe as the fallback.
                        if (viewer() instanceof Theme3TaskContract.IView) {
                            ((Theme3TaskContract.IView) viewer()).onRequestTaskInfo(CollectionUtil.getSafe(taskInfos, 0, null));
                        }
                    }
                });
    }
}
