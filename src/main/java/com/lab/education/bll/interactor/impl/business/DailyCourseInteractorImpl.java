/*
 * Loads the daily course data, the task list and the growth-value legend. Each request is a GET
 * with no parameters that passes the base response check, maps to one payload through Single.just
 * and subscribes on the net scheduler. No observeOn is applied, so results reach the caller on
 * whatever thread the request layer emits on.
 */
package com.lab.education.bll.interactor.impl.business;

import com.lab.education.bll.application.scheduler.ProviderSchedulers;
import com.lab.education.bll.interactor.base.BaseInteractor;
import com.lab.education.bll.interactor.contract.DailyCourseInteractor;
import com.lab.education.dal.http.XRequestCreator;
import com.lab.education.dal.http.pojo.DailyCourseTaskInfo;
import com.lab.education.dal.http.pojo.GrowthValueLegendInfo;
import com.lab.education.dal.http.pojo.TaskInfo;
import com.lab.education.dal.http.response.DailyCourseResponse;
import com.lab.education.dal.http.response.GrowthValueLegendResponse;
import com.lab.education.dal.http.response.TaskResponse;
import com.lab.education.dal.http.webapi.WebApi;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

import javax.inject.Inject;

public class DailyCourseInteractorImpl extends BaseInteractor implements DailyCourseInteractor {
    @Inject
    XRequestCreator xRequestCreator;

    public DailyCourseInteractorImpl() {
        // Injection has to finish before any of the three requests uses xRequestCreator.
        getBllUserComponent().inject(this);
    }

    @Override
    public Observable<DailyCourseTaskInfo> requestData() {
        // A null task info in the response fails the stream, because Single.just rejects null.
        return xRequestCreator.createRequest(WebApi.createUrl("/v1/dailycourse"))
                .get()
                .observable(DailyCourseResponse.class)
                .compose(checkResponseDefault())
                .flatMapSingle(dailyCourseResponse -> Single.just(dailyCourseResponse.getDailyCourseTaskInfo()))
                .subscribeOn(ProviderSchedulers.net());
    }

    @Override
    public Observable<List<TaskInfo>> requestTaskData() {
        // Emits the whole task list as one item; a null list fails the stream as above.
        return xRequestCreator.createRequest(WebApi.createUrl("/v1/tasklist"))
                .get()
                .observable(TaskResponse.class)
                .compose(checkResponseDefault())
                .flatMapSingle(taskResponse -> Single.just(taskResponse.getTaskInfo()))
                .subscribeOn(ProviderSchedulers.net());
    }

    @Override
    public Observable<GrowthValueLegendInfo> requestGrowthValueLegend() {
        // The lambda's argument is the GrowthValueLegendResponse despite its name; its legend
        // payload is the single emitted value.
        return xRequestCreator.createRequest(WebApi.createUrl("/v1/experinstruction"))
                .get()
                .observable(GrowthValueLegendResponse.class)
                .compose(checkResponseDefault())
                .flatMapSingle(taskResponse -> Single.just(taskResponse.getGrowthValueLegendInfo()))
                .subscribeOn(ProviderSchedulers.net());
    }
}
