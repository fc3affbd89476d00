package com.lab.education.bll.interactor.contract;

import com.lab.education.dal.http.pojo.OrderInfo;
import com.lab.education.dal.http.pojo.WechatPay;

import io.reactivex.Observable;

/**
 * @Description 支付相关业务逻辑接口
 */

public interface PayInteractor {
    /**
     * 根据套餐id得到订单号
     *
     * @param goodsId 套餐id
     */
    Observable<OrderInfo> requestOrderNo(String goodsId);

    /**
     * 根据订单号，获取微信支付订单信息
     *
     * @param orderNo 订单号
     */
    Observable<WechatPay> requestWechatOrder(String orderNo);

}
