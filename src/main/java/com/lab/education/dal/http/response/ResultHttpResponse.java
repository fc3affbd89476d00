/*
 * Carries a reply whose "data" object Gson reads into a nested SplashBean, which holds three
 * string fields: bootpic, exitpic and playurl.
 */
package com.lab.education.dal.http.response;

import com.google.gson.annotations.SerializedName;

public class ResultHttpResponse extends BaseHttpResponse {

    @SerializedName("data")
    private ResultHttpResponse.SplashBean splashBean;

    public SplashBean getSplashBean() {
        return splashBean;
    }

    public void setSplashBean(SplashBean splashBean) {
        this.splashBean = splashBean;
    }

    /**
     * Gson fills these fields by matching JSON keys to the field names exactly as written, so
     * renaming bootpic, exitpic or playurl breaks the mapping; any key missing from the reply
     * leaves its field null.
     */
    public class SplashBean {
        private String bootpic;
        private String exitpic;
        private String playurl;

        public String getPlayurl() {
            return playurl;
        }

        public void setPlayurl(String playurl) {
            this.playurl = playurl;
        }

        public String getBootpic() {
            return bootpic;
        }

        public void setBootpic(String bootpic) {
            this.bootpic = bootpic;
        }

        public String getExitpic() {
            return exitpic;
        }

        public void setExitpic(String exitpic) {
            this.exitpic = exitpic;
        }
    }
}
