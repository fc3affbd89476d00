package com.lab.education.dal.http.pojo;

import java.io.Serializable;

/**
 * One category of the category browser; id "0" is the "all" entry the presenter adds itself.
 */
public class SortingTypeInfo implements Serializable {
    private String id;
    private String title;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
