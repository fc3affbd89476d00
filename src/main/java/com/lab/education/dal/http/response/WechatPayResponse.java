/*
 * Carries the WechatPay object that Gson reads from the reply's "data" key, next to whatever
 * BaseHttpResponse holds.
 */
package com.lab.education.dal.http.response;

import com.google.gson.annotations.SerializedName;
import com.lab.education.dal.http.pojo.WechatPay;

public class WechatPayResponse extends BaseHttpResponse {
    @SerializedName("data")
    private WechatPay wechatPay;

    public WechatPay getWechatPay() {
        return wechatPay;
    }

    public void setWechatPay(WechatPay wechatPay) {
        this.wechatPay = wechatPay;
    }
}
