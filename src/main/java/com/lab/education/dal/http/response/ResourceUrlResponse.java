/*
 * Envelope subclass binding "data" to a one-field bean that holds the play address.
 */
package com.lab.education.dal.http.response;

import com.google.gson.annotations.SerializedName;

/**
 * Play address of one course item under "data": {"playurl": url}.
 */
public class ResourceUrlResponse extends BaseHttpResponse {
    @SerializedName("data")
    private DataBean dataBean;

    public DataBean getDataBean() {
        return dataBean;
    }

    public void setDataBean(DataBean dataBean) {
        this.dataBean = dataBean;
    }

    public static class DataBean {
        /**
         * Null when the answer has no playurl; when "data" itself is missing, getDataBean already
         * returns null, so callers must check both levels.
         */
        private String playurl;

        public String getPlayurl() {
            return playurl;
        }

        public void setPlayurl(String playurl) {
            this.playurl = playurl;
        }
    }
}
