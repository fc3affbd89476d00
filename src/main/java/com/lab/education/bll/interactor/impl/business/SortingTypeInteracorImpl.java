/*
 * Fetches the theme categories and the course list of one theme over HTTP, returning each as an
 * Observable built on the injected request creator. Both methods use the same chain: build the
 * URL, send a GET, parse the body into a response class, pass it through the base class's default
 * response check, unwrap the payload and subscribe on the network scheduler. The constructor fills
 * in the request creator, so it is set before either method can run.
 */
package com.lab.education.bll.interactor.impl.business;

import com.lab.education.bll.application.scheduler.ProviderSchedulers;
import com.lab.education.bll.interactor.base.BaseInteractor;
import com.lab.education.bll.interactor.contract.SortingTypeInteracor;
import com.lab.education.dal.http.XRequestCreator;
import com.lab.education.dal.http.pojo.SortingTypeInfo;
import com.lab.education.dal.http.response.SortingContextResponse;
import com.lab.education.dal.http.response.SortingTypeResponse;
import com.lab.education.dal.http.webapi.WebApi;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

import javax.inject.Inject;

/**
 * 按主题分类
 */

public class SortingTypeInteracorImpl extends BaseInteractor implements SortingTypeInteracor {
    /**
     * Null until the constructor's inject call assigns it through the user component.
     */
    @Inject
    XRequestCreator xRequestCreator;

    public SortingTypeInteracorImpl() {
        getBllUserComponent().inject(this);
    }

    @Override
    public Observable<List<SortingTypeInfo>> requestTypeData() {
        // The payload is unwrapped with flatMapSingle over Single.just, so each checked response
        // emits one list. Single.just rejects null, so a response without a list ends the stream
        // with an error.
        return xRequestCreator.createRequest(WebApi.createUrl("/v1/categorytheme")).get()
                .observable(SortingTypeResponse.class)
                .compose(this.checkResponseDefault())
                .flatMapSingle(response -> Single.just(response.getSortingTypeInfos()))
                .subscribeOn(ProviderSchedulers.net());

    }

    @Override
    public Observable<SortingContextResponse.DataBean> requestCurriculumList(String themeid, String page) {
        // Both arguments go out unchecked as the query parameters themeid and page.
        return xRequestCreator.createRequest(WebApi.createUrl("/v1/courselistbytype"))
                .addParameter("themeid", themeid)
                .addParameter("page", page)
                .get()
                .observable(SortingContextResponse.class)
                .compose(this.checkResponseDefault())
                .flatMapSingle(response -> Single.just(response.getDataBeans()))
                .subscribeOn(ProviderSchedulers.net());
    }
}
