/*
 * Serializable holder of the growth value legend's three text fields, set through the setters and
 * read back through the getters; each field stays null until its setter runs, and each getter
 * returns whatever was last stored.
 */
package com.lab.education.dal.http.pojo;

import java.io.Serializable;

/**
 * Growth value legend: background picture, title and explanatory text.
 */
public class GrowthValueLegendInfo implements Serializable {
    private String bgpic;
    private String title;
    private String content;

    public String getBgpic() {
        return bgpic;
    }

    public void setBgpic(String bgpic) {
        this.bgpic = bgpic;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
