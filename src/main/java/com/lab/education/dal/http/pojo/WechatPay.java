/*
 * Holds the six prepay values one payment needs, each a string with a getter and setter. The class
 * does no checking or conversion, so a field missing from the answer stays null and reaches the
 * request object as null.
 */
package com.lab.education.dal.http.pojo;

import java.io.Serializable;

/**
 * Prepay parameters of a WeChat payment, copied one to one into the SDK PayReq.
 */
public class WechatPay implements Serializable {
    private String partnerid;
    private String prepayid;
    private String packagevalue;
    private String noncestr;
    /**
     * Text rather than a number, so the value passes on with no conversion or time-zone handling.
     */
    private String timestamp;
    private String sign;

    public String getPartnerid() {
        return partnerid;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public void setPrepayid(String prepayid) {
        this.prepayid = prepayid;
    }

    public String getPackagevalue() {
        return packagevalue;
    }

    public void setPackagevalue(String packagevalue) {
        this.packagevalue = packagevalue;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public void setNoncestr(String noncestr) {
        this.noncestr = noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
