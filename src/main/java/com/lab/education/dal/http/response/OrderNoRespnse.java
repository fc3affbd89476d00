/*
 * Carries the OrderInfo that Gson reads from the reply's "data" object; the field can be renamed
 * freely because the annotation fixes the JSON key.
 */
package com.lab.education.dal.http.response;

import com.google.gson.annotations.SerializedName;
import com.lab.education.dal.http.pojo.OrderInfo;

public class OrderNoRespnse extends BaseHttpResponse {
    @SerializedName("data")
    private OrderInfo orderNoInfo;

    public OrderInfo getOrderNoInfo() {
        return orderNoInfo;
    }

    public void setOrderNoInfo(OrderInfo orderNoInfo) {
        this.orderNoInfo = orderNoInfo;
    }
}
