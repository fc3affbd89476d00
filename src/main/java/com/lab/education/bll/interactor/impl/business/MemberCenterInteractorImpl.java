/*
 * Requests the VIP membership list with a parameterless GET, checks the response and emits its
 * VipInfo on the net scheduler.
 */
package com.lab.education.bll.interactor.impl.business;

import com.lab.education.bll.application.scheduler.ProviderSchedulers;
import com.lab.education.bll.interactor.base.BaseInteractor;
import com.lab.education.bll.interactor.contract.MemberCenterInteractor;
import com.lab.education.dal.http.XRequestCreator;
import com.lab.education.dal.http.pojo.VipInfo;
import com.lab.education.dal.http.response.ViplistResponse;
import com.lab.education.dal.http.webapi.WebApi;

import io.reactivex.Observable;
import io.reactivex.Single;

import javax.inject.Inject;

public class MemberCenterInteractorImpl extends BaseInteractor implements MemberCenterInteractor {
    @Inject
    XRequestCreator xRequestCreator;

    public MemberCenterInteractorImpl() {
        // Fills xRequestCreator before the request method can use it.
        getBllUserComponent().inject(this);
    }


    @Override
    public Observable<VipInfo> requestVipInfoList() {
        // The payload goes through Single.just, so a response with null VIP info ends the stream
        // with an error instead of emitting.
        return xRequestCreator.createRequest(WebApi.createUrl("/v1/viplist"))
                .get()
                .observable(ViplistResponse.class)
                .compose(checkResponseDefault())
                .flatMapSingle(viplistResponse -> Single.just(viplistResponse.getVipInfos()))
                .subscribeOn(ProviderSchedulers.net());
    }
}
