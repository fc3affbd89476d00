package com.lab.education.ui.curriculum_schedule.vm;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.lab.education.bll.vm.VM;
import com.lab.education.dal.http.pojo.CourseInfo;

/**
 * One track of an audio course with its play state: course id, list index, playing/paused flags
 * and progress in milliseconds.
 */
public class ResourcelistBeanVm extends VM<CourseInfo.ResourceBean> {
    private String courseid;
    private int index;
    private boolean play;
    private boolean pause;
    private long progress;
    private int progressMax;

    public ResourcelistBeanVm(@NonNull CourseInfo.ResourceBean model) {
        super(model);
    }

    public String getCourseid() {
        return courseid;
    }

    public void setCourseid(String courseid) {
        this.courseid = courseid;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public boolean isCollect() {
        return TextUtils.equals("1", getModel().getIscollect());
    }

    public boolean isPlay() {
        return play;
    }

    public void setPlay(boolean play) {
        this.play = play;
    }

    public void setPause(boolean pause) {
        this.pause = pause;
    }

    public long getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setProgressMax(int progressMax) {
        this.progressMax = progressMax;
    }
}
