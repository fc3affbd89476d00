/*
 * Fetches the main tab list and the carousel discount message. Both are parameterless GETs that
 * pass the base response check, subscribe on the net scheduler and emit a single unwrapped
 * payload.
 */
package com.lab.education.bll.interactor.impl.business;

import com.lab.education.bll.application.scheduler.ProviderSchedulers;
import com.lab.education.bll.interactor.base.BaseInteractor;
import com.lab.education.bll.interactor.contract.MainInteractor;
import com.lab.education.dal.http.XRequestCreator;
import com.lab.education.dal.http.pojo.DiscountInfo;
import com.lab.education.dal.http.pojo.MainTab;
import com.lab.education.dal.http.response.DiscountResponse;
import com.lab.education.dal.http.response.TabListResponse;
import com.lab.education.dal.http.webapi.WebApi;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

import javax.inject.Inject;

public class MainInteractorImpl extends BaseInteractor implements MainInteractor {
    @Inject
    XRequestCreator xRequestCreator;

    public MainInteractorImpl() {
        // Fills xRequestCreator before either request can run.
        getBllUserComponent().inject(this);
    }

    @Override
    public Observable<List<MainTab>> requestTabList() {
        // A null tab list fails the stream through Single.just.
        return xRequestCreator.createRequest(WebApi.createUrl("/v1/tab"))
                .get()
                .observable(TabListResponse.class)
                .compose(checkResponseDefault())
                .flatMapSingle(tabListResponse -> Single.just(tabListResponse.getMainTabList()))
                .subscribeOn(ProviderSchedulers.net());
    }

    @Override
    public Observable<DiscountInfo> requestDiscountInfo() {
        // This request unwraps with map placed after subscribeOn. The request still subscribes on
        // the net scheduler, because the position of subscribeOn does not matter. A null data
        // payload still ends the stream with an error, since RxJava 2 map rejects null results.
        return xRequestCreator.createRequest(WebApi.createUrl("/v1/carouselmsg"))
                .get()
                .observable(DiscountResponse.class)
                .compose(checkResponseDefault())
                .subscribeOn(ProviderSchedulers.net())
                .map(DiscountResponse::getData);
    }
}
