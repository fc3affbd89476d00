package com.lab.education.dal.http.pojo;

import java.io.Serializable;

/**
 * Member-centre offer shown on the home header; an empty msg means there is no offer.
 */
public class DiscountInfo implements Serializable {
    private String msg;
    private String logo;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }
}
