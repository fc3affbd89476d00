/*
 * Serializable holder of four unvalidated strings, tipmsg, signnum, exper and taskname, exposed
 * through plain getters and setters; nothing is parsed, so numeric-looking values stay text and
 * unset fields read as null.
 */
package com.lab.education.dal.http.pojo;

import java.io.Serializable;

public class TaskSubmissionInfo implements Serializable {
    private String tipmsg;
    private String signnum;
    private String exper;
    private String taskname;

    public String getTipmsg() {
        return tipmsg;
    }

    public void setTipmsg(String tipmsg) {
        this.tipmsg = tipmsg;
    }

    public String getSignnum() {
        return signnum;
    }

    public void setSignnum(String signnum) {
        this.signnum = signnum;
    }

    public String getExper() {
        return exper;
    }

    public void setExper(String exper) {
        this.exper = exper;
    }

    public String getTaskname() {
        return taskname;
    }

    public void setTaskname(String taskname) {
        this.taskname = taskname;
    }
}
