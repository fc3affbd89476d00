/*
 * Flat Serializable record of one task's text, image and progress fields, all held as strings,
 * built on the empty BaseTypeInfo base class. Numeric-looking values such as exper, status,
 * watchnum and total are never parsed here, so a caller needing arithmetic, for example watchnum
 * "2" out of total "5", must parse them itself and handle null or non-numeric text.
 */
package com.lab.education.dal.http.pojo;

import java.io.Serializable;

public class TaskInfo extends BaseTypeInfo implements Serializable {
//    "title": "世界地理",
//            "name": "小镇模拟1",
//            "descrption": "啥啥方式思考金额说青岛啤酒额外通知阿斯蒂芬啊刚刚刚刚胜多负少方式青花瓷",
//            "exper": "100",
//            "bgimg": "bgimg",
//            "tagimg": "tagimg",
//            "status": "2",
//            "watchnum": "2",
//            "total": "5"
    private String pic;
    private String title;
    private String name;
    /**
     * The field and its accessors share the spelling descrption, so any mapping that binds by name
     * must use it as written.
     */
    private String descrption;
    private String exper;
    private String bgimg;
    private String tagimg;
    /**
     * Only stored and returned; this class defines no constants for the status values and checks
     * none.
     */
    private String status;
    private String watchnum;
    private String total;

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getWatchnum() {
        return watchnum;
    }

    public void setWatchnum(String watchnum) {
        this.watchnum = watchnum;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescrption() {
        return descrption;
    }

    public void setDescrption(String descrption) {
        this.descrption = descrption;
    }

    public String getExper() {
        return exper;
    }

    public void setExper(String exper) {
        this.exper = exper;
    }

    public String getBgimg() {
        return bgimg;
    }

    public void setBgimg(String bgimg) {
        this.bgimg = bgimg;
    }

    public String getTagimg() {
        return tagimg;
    }

    public void setTagimg(String tagimg) {
        this.tagimg = tagimg;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
