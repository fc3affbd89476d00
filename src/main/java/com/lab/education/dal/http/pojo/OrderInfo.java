/*
 * Serializable holder for the five values of one order, all kept as strings with plain getters and
 * setters and no checks, so a field the answer leaves out stays null.
 */
package com.lab.education.dal.http.pojo;

import java.io.Serializable;

/**
 * Order created for a VIP plan; the values go unchanged to the pay SDK builder.
 */
public class OrderInfo implements Serializable {
    private String orderno;
    /**
     * Kept as text, so this class does no number parsing or rounding of the amount.
     */
    private String price;
    private String pdesc;
    private String vid;
    private String pname;

    public String getOrderno() {
        return orderno;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPdesc() {
        return pdesc;
    }

    public void setPdesc(String pdesc) {
        this.pdesc = pdesc;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getPname() {
        return pname;
    }

    public void setPname(String pname) {
        this.pname = pname;
    }
}
