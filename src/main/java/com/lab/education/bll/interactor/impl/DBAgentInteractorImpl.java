/*
 * Reports statistics events to the public data-count endpoint as GET requests carrying an event id
 * and, in the two-argument form, a period value. Both methods run on the network scheduler, check
 * the response, and then complete without emitting an item.
 */
package com.lab.education.bll.interactor.impl;

import com.lab.education.bll.application.scheduler.ProviderSchedulers;
import com.lab.education.bll.interactor.base.BaseInteractor;
import com.lab.education.bll.interactor.contract.DBAgentInteractor;
import com.lab.education.dal.http.XRequestCreator;
import com.lab.education.dal.http.response.BaseHttpResponse;
import com.lab.education.dal.http.webapi.WebApi;

import io.reactivex.Observable;

import javax.inject.Inject;

/**
 * @Description 数据中心统计
 */

public class DBAgentInteractorImpl extends BaseInteractor implements DBAgentInteractor {
    @Inject
    XRequestCreator xRequestCreator;


    /**
     * Injection must finish here before either onEvent builds a request.
     */
    public DBAgentInteractorImpl() {
        getBllUserComponent().inject(this);
    }

    @Override
    public Observable<Void> onEvent(String id) {
        // Only id is sent; a response that passes checkResponseDefault turns into an empty
        // Observable, so subscribers get onComplete or onError.
        return xRequestCreator.createRequest(WebApi.createUrl("/public/datacount"))
                .get()
                .addParameter("id", id)
                .observable(BaseHttpResponse.class)
                .subscribeOn(ProviderSchedulers.net())
                .compose(checkResponseDefault())
                .flatMap(baseHttpResponse -> Observable.empty());
    }

    @Override
    public Observable<Void> onEvent(String id, String value) {
        // The value argument travels under the parameter name period, not value.
        return xRequestCreator.createRequest(WebApi.createUrl("/public/datacount"))
                .get()
                .addParameter("id", id)
                .addParameter("period", value)
                .observable(BaseHttpResponse.class)
                .subscribeOn(ProviderSchedulers.net())
                .compose(checkResponseDefault())
                .flatMap(baseHttpResponse -> Observable.empty());
    }
}
