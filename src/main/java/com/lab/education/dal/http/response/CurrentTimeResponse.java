/*
 * Envelope subclass that binds "data" to a nested bean holding the server clock; code and msg come
 * from the base class.
 */
package com.lab.education.dal.http.response;

import com.google.gson.annotations.SerializedName;

/**
 * Server clock under "data": {"servertime": epoch milliseconds}.
 */
public class CurrentTimeResponse extends BaseHttpResponse {
    @SerializedName("data")
    private CurrentTimeBean currentTimeBean;

    public CurrentTimeBean getCurrentTimeBean() {
        return currentTimeBean;
    }

    public void setCurrentTimeBean(CurrentTimeBean currentTimeBean) {
        this.currentTimeBean = currentTimeBean;
    }

    public static class CurrentTimeBean {
        /**
         * A primitive long, so an answer without servertime reads as 0 rather than null, and
         * callers cannot tell a missing clock from the epoch.
         */
        private long servertime;

        public long getServertime() {
            return servertime;
        }

        public void setServertime(long servertime) {
            this.servertime = servertime;
        }
    }
}
