/*
 * MVP contract for the member-centre page. The presenter side loads the plan list and requests
 * either a generic order number or a WeChat order for a chosen plan. The view side receives each
 * result through a matching callback: plan list, order info with its plan, and WeChat pay data.
 */
package com.lab.education.ui.main.fragment;

import com.dalsaria.mvparchitecture.presenter.Presenter;
import com.lab.education.dal.http.pojo.OrderInfo;
import com.lab.education.dal.http.pojo.VipInfo;
import com.lab.education.dal.http.pojo.WechatPay;
import com.lab.education.ui.base.protocol.IViewer;

/*
会员页面接口
*/
public interface MemberCenterContract {
    /**
     * Request methods; results come back asynchronously through the IView callbacks below.
     */
    interface IPresenter extends Presenter {
        /** 更新用戶信息 **/
        void requestUpdateUser();

        /** 获取会员列表信息 **/
        void requestVipInfoList();

        /** 请求订单号 **/
        void requestOrderNoInfo(VipInfo.ViplistBean viplistBean);


        /***
         * 请求微信订单
         * **/
        void requestWebChatOrder(String viplistBean);
    }

    /**
     * Callbacks the presenter invokes once each request succeeds.
     */
    interface IView extends IViewer {
        /** 接受会员数据 **/
        void onRequestVipList(VipInfo vipInfo);

        /***
         * 请求订单号成功
         * **/
        void onRequestOrderInfo(OrderInfo orderInfo, VipInfo.ViplistBean bean);

        /***
         * 微信订单号获取成功
         * **/
        void onRequestWxOrderInfo(WechatPay wechatPay);
    }
}
