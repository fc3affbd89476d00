/*
 * Presenter for the legend dialog: it fetches a GrowthValueLegendInfo from DailyCourseInteractor
 * and pushes it to the view followed by a success signal, or signals an error. The constructor
 * binds and attaches the viewer and then injects the interactor through the user component, so
 * requestData works only after construction finishes. Each request's Disposable is handed to
 * attachDisposable, which ties the subscription to this presenter.
 */
package com.lab.education.ui.daily_course;

import com.dalsaria.mvparchitecture.viewer.Viewer;
import com.dalsaria.xfunc.func.XFunc0;
import com.lab.education.bll.interactor.contract.DailyCourseInteractor;
import com.lab.education.dal.http.pojo.GrowthValueLegendInfo;
import com.lab.education.support.compat.RxCompatObserver;
import com.lab.education.support.compat.subscriber.RxCompatException;
import com.lab.education.ui.base.presenter.BasePresenter;
import com.lab.education.util.RxUtil;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class GrowthValueLegendPresenter extends BasePresenter implements GrowthValueLegendContract.IPresenter {

    @Inject
    DailyCourseInteractor mDailyCourseInteractor;

    public GrowthValueLegendPresenter(Viewer viewer) {
        bind(viewer);
        attachView(viewer);
        getUserComponent().inject(this);
    }

    private GrowthValueLegendContract.IView getViewer() {
        return (GrowthValueLegendContract.IView) viewer();
    }

    @Override
    public void requestData() {
        mDailyCourseInteractor
                .requestGrowthValueLegend()
                .compose(RxUtil.<GrowthValueLegendInfo>tokenTime(getViewer().context(), new XFunc0() {
                    @Override
                    public void call() {
                        requestData();
                    }
                }))
                .subscribe(new RxCompatObserver<GrowthValueLegendInfo>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        attachDisposable(d);
                    }

                    @Override
                    public void onNextCompat(GrowthValueLegendInfo response) {
                        getViewer().onRequestData(response);
                        getViewer().showSuccessPage();
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        getViewer().showErrorPage();
                    }
                });
    }
}
