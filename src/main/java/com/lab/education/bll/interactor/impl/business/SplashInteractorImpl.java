/*
 * Requests the boot data from the server and returns only its splash part as an Observable. The
 * chain builds the URL, sends a GET, parses the body as a generic result response, applies the
 * base class's default check, unwraps the splash bean and subscribes on the network scheduler.
 */
package com.lab.education.bll.interactor.impl.business;

import com.lab.education.bll.application.scheduler.ProviderSchedulers;
import com.lab.education.bll.interactor.base.BaseInteractor;
import com.lab.education.bll.interactor.contract.SplashInteractor;
import com.lab.education.dal.http.XRequestCreator;
import com.lab.education.dal.http.response.ResultHttpResponse;
import com.lab.education.dal.http.webapi.WebApi;

import io.reactivex.Observable;
import io.reactivex.Single;

import javax.inject.Inject;

public class SplashInteractorImpl extends BaseInteractor implements SplashInteractor {
    @Inject
    XRequestCreator xRequestCreator;

    public SplashInteractorImpl() {
        getBllUserComponent().inject(this);
    }

    @Override
    public Observable<ResultHttpResponse.SplashBean> requestExitPic() {
        // Single.just throws on null, so a response with no splash bean ends the stream with an
        // error instead of emitting.
        return xRequestCreator.createRequest(WebApi.createUrl("/v1/boot"))
                .get()
                .observable(ResultHttpResponse.class)
                .compose(this.checkResponseDefault())
                .flatMapSingle(response -> Single.just(response.getSplashBean()))
                .subscribeOn(ProviderSchedulers.net());
    }
}
