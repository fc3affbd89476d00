package com.lab.education.dal.http.pojo;

import java.io.Serializable;
import java.util.List;

/**
 * A video or audio course with its items, as /v1/courseinfo and the course lists send it.
 */
public class CourseInfo implements Serializable {
    private String courseid;
    /**
     * "1" video course, "2" audio course.
     */
    private String coursetype;
    private String title;
    private String subtitle;
    private String description;
    private String pic;
    private String playpic;
    private String tippic;
    private String num;
    private String view;
    /**
     * "1" when the current user has collected the course, otherwise "0".
     */
    private String iscollect;
    /**
     * Free rule for users who are not members: "0" paid, "1" free, "2" the first freenumber items free,
     * "3" free between freebegintime and freeendtime, "4" the first freeduration of each item free.
     */
    private String isfree;
    private String freenumber;
    /**
     * Epoch milliseconds, compared with the server time of /v1/currservertime.
     */
    private Long freebegintime;
    private Long freeendtime;
    /**
     * Milliseconds, compared with the player position.
     */
    private Long freeduration;
    /**
     * Where the user's last watch record of this course stopped: resource and position in
     * milliseconds.
     */
    private String lastresourceid;
    private long lastduration;
    private List<ResourceBean> resourcelist;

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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getPlaypic() {
        return playpic;
    }

    public void setPlaypic(String playpic) {
        this.playpic = playpic;
    }

    public String getTippic() {
        return tippic;
    }

    public void setTippic(String tippic) {
        this.tippic = tippic;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getView() {
        return view;
    }

    public void setView(String view) {
        this.view = view;
    }

    public String getIscollect() {
        return iscollect;
    }

    public void setIscollect(String iscollect) {
        this.iscollect = iscollect;
    }

    public String getIsfree() {
        return isfree;
    }

    public void setIsfree(String isfree) {
        this.isfree = isfree;
    }

    public String getFreenumber() {
        return freenumber;
    }

    public void setFreenumber(String freenumber) {
        this.freenumber = freenumber;
    }

    public Long getFreebegintime() {
        return freebegintime;
    }

    public void setFreebegintime(Long freebegintime) {
        this.freebegintime = freebegintime;
    }

    public Long getFreeendtime() {
        return freeendtime;
    }

    public void setFreeendtime(Long freeendtime) {
        this.freeendtime = freeendtime;
    }

    public Long getFreeduration() {
        return freeduration;
    }

    public void setFreeduration(Long freeduration) {
        this.freeduration = freeduration;
    }

    public String getLastresourceid() {
        return lastresourceid;
    }

    public void setLastresourceid(String lastresourceid) {
        this.lastresourceid = lastresourceid;
    }

    public long getLastduration() {
        return lastduration;
    }

    public void setLastduration(long lastduration) {
        this.lastduration = lastduration;
    }

    public List<ResourceBean> getResourcelist() {
        return resourcelist;
    }

    public void setResourcelist(List<ResourceBean> resourcelist) {
        this.resourcelist = resourcelist;
    }

    /**
     * One item (video or audio track) of a course.
     */
    public static class ResourceBean implements Serializable {
        private String resourceid;
        private String title;
        private String coverpic;
        /**
         * Milliseconds as text.
         */
        private String duration;
        private String playurl;
        /**
         * "1" when the current user has collected this item, otherwise "0".
         */
        private String iscollect;

        public String getResourceid() {
            return resourceid;
        }

        public void setResourceid(String resourceid) {
            this.resourceid = resourceid;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCoverpic() {
            return coverpic;
        }

        public void setCoverpic(String coverpic) {
            this.coverpic = coverpic;
        }

        public String getDuration() {
            return duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public String getPlayurl() {
            return playurl;
        }

        public void setPlayurl(String playurl) {
            this.playurl = playurl;
        }

        public String getIscollect() {
            return iscollect;
        }

        public void setIscollect(String iscollect) {
            this.iscollect = iscollect;
        }
}
}
