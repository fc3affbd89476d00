package com.lab.education.dal.http.pojo;

import java.io.Serializable;

/**
 * One home tab. The tab titled "会员中心" shows the member centre, any other a template page of rows.
 */
public class MainTab implements Serializable {
    /**
     * Boxed, because callers both unbox it and call toString on it.
     */
    private Integer tabId;
    private String title;
    private String tagPic;
    private String bgPic;

    public Integer getTabId() {
        return tabId;
    }

    public void setTabId(Integer tabId) {
        this.tabId = tabId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTagPic() {
        return tagPic;
    }

    public void setTagPic(String tagPic) {
        this.tagPic = tagPic;
    }

    public String getBgPic() {
        return bgPic;
    }

    public void setBgPic(String bgPic) {
        this.bgPic = bgPic;
    }
}
