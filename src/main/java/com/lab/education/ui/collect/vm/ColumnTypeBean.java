/*
 * One tab of the collection screen's tab strip: the title it shows and the tag of the list
 * fragment it opens.
 */
package com.lab.education.ui.collect.vm;

public class ColumnTypeBean {
    private String title;
    private String type;

    public ColumnTypeBean(String title, String type) {
        this.title = title;
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }
}
