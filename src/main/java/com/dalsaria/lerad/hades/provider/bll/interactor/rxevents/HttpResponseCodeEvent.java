/*
 * Carries a possibly null HTTP response code as a serializable event object.
 */
package com.dalsaria.lerad.hades.provider.bll.interactor.rxevents;

import java.io.Serializable;

public class HttpResponseCodeEvent implements Serializable {

    Integer code;

    public HttpResponseCodeEvent(Integer code) {
        this.code = code;
    }

    /**
     *  获取code
     */
    public Integer getCode(int defaultInt) {
        // A null code yields the fallback, so getCode(-1) returns -1 until a code is set.
        return code != null ? code : defaultInt;
    }

    public void setCode(Integer code) {
        this.code = code;
    }
}
