/*
 * Uploads the baby's birthday, name and sex to the user-info endpoint as a POST on the network
 * scheduler, and reports only completion or failure.
 */
package com.lab.education.bll.interactor.impl;

import com.lab.education.bll.application.scheduler.ProviderSchedulers;
import com.lab.education.bll.interactor.base.BaseInteractor;
import com.lab.education.bll.interactor.contract.BabyInteractor;
import com.lab.education.dal.http.XRequestCreator;
import com.lab.education.dal.http.response.BaseHttpResponse;
import com.lab.education.dal.http.webapi.WebApi;

import io.reactivex.Observable;

import javax.inject.Inject;

/**
 * @Description 宝贝信息Interactor实现类
 */
public class BabyInteractorImpl extends BaseInteractor implements BabyInteractor {
    @Inject
    XRequestCreator xRequestCreator;

    public BabyInteractorImpl() {
        // Fills xRequestCreator before any request method runs; without it uploadBabyInfo would
        // fail on a null creator.
        getBllUserComponent().inject(this);
    }

    @Override
    public Observable<Void> uploadBabyInfo(String birthday, String bbName, String bbSex) {
        // A response that passes checkResponseDefault is swapped for an empty Observable, so
        // subscribers see onComplete and never an item; errors arrive as onError.
        return xRequestCreator.createRequest(WebApi.createUrl("/user/upuserinfo"))
                .addParameter("birthday", birthday)
                .addParameter("bbname", bbName)
                .addParameter("bbsex", bbSex)
                .post()
                .observable(BaseHttpResponse.class)
                .subscribeOn(ProviderSchedulers.net())
                .compose(checkResponseDefault())
                .flatMap(baseHttpResponse -> Observable.empty());
    }
}
