/*
 * Holds one course entry of a theme list or album as the web API sends it: id, type, picture and
 * title, read and written through plain accessors. Being Serializable, it can be put into an
 * Intent or Bundle extra as it is.
 */
package com.lab.education.dal.http.pojo;

import java.io.Serializable;

/**
 * One course of a theme list or album: coursetype "1" opens the video detail, "2" the audio one.
 */
public class CurriculumScheduleInfo implements Serializable {
    private String courseid;
    /**
     * Kept as text. Callers compare it against the strings "1" and "2", not against numbers.
     */
    private String coursetype;
    private String pic;
    private String title;

    public String getCourseid() {
        return courseid;
    }

    public void setCourseid(String courseid) {
        this.courseid = courseid;
    }

    public String getCoursetype() {
        return coursetype;
    }

    public void setCoursetype(String coursetype) {
        this.coursetype = coursetype;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
