/*
 * Fetches payment data from the server: an order for a product id, and the WeChat payment
 * parameters for an id. Both chains send a GET with an "id" parameter, pass the response through
 * checkResponseDefault, and unwrap the pojo on the net scheduler.
 */
package com.lab.education.bll.interactor.impl;

import com.lab.education.bll.application.scheduler.ProviderSchedulers;
import com.lab.education.bll.interactor.base.BaseInteractor;
import com.lab.education.bll.interactor.contract.PayInteractor;
import com.lab.education.dal.http.XRequestCreator;
import com.lab.education.dal.http.pojo.OrderInfo;
import com.lab.education.dal.http.pojo.WechatPay;
import com.lab.education.dal.http.response.OrderNoRespnse;
import com.lab.education.dal.http.response.WechatPayResponse;
import com.lab.education.dal.http.webapi.WebApi;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

import javax.inject.Inject;

public class PayInteractorImpl extends BaseInteractor implements PayInteractor {

    public PayInteractorImpl() {
        getBllUserComponent().inject(this);
    }

    /**
     * Injected by the constructor's inject call before either request method can be used.
     */
    @Inject
    XRequestCreator xRequestCreator;


    @Override
    public Observable<OrderInfo> requestOrderNo(String payProductId) {
        return xRequestCreator.createRequest(WebApi.createUrl("/pay/orderno"))
                .addParameter("id",payProductId)
                .get()
                .observable(OrderNoRespnse.class)
                .compose(checkResponseDefault())
                .flatMapSingle(new Function<OrderNoRespnse, SingleSource<OrderInfo>>() {
                    @Override
                    public SingleSource<OrderInfo> apply(OrderNoRespnse orderNoRespnse) throws Exception {
                        // flatMapSingle with Single.just works like a plain map here. Single.just
                        // rejects null, so a response without order info ends the stream with an
                        // error.
                        return Single.just(orderNoRespnse.getOrderNoInfo());
                    }
                })
                .subscribeOn(ProviderSchedulers.net())
                ;
    }

    @Override
    public Observable<WechatPay> requestWechatOrder(String id) {
        return xRequestCreator.createRequest(WebApi.createUrl("/pay/wechatappapi"))
                .addParameter("id", id)
                .get()
                .observable(WechatPayResponse.class)
                .compose(checkResponseDefault())
                .map(new Function<WechatPayResponse, WechatPay>() {
                    @Override
                    public WechatPay apply(WechatPayResponse wechatPayResponse) throws Exception {
                        // RxJava 2 forbids null values, so a null WechatPay makes map signal an
                        // error instead of emitting.
                        return wechatPayResponse.getWechatPay();
                    }
                })
                .subscribeOn(ProviderSchedulers.net())
                ;
    }
}
