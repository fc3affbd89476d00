/*
 * Carries one DiscountInfo from the reply's "data" object.
 */
package com.lab.education.dal.http.response;

import com.lab.education.dal.http.pojo.DiscountInfo;

public class DiscountResponse extends BaseHttpResponse {
    /**
     * No annotation is needed because Gson matches the JSON key "data" to this field's own name.
     */
    private DiscountInfo data;

    public DiscountInfo getData() {
        return data;
    }

    public void setData(DiscountInfo data) {
        this.data = data;
    }
}
