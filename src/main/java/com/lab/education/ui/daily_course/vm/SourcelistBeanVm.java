/*
 * Wraps one SourcelistBean from a daily course task in the VM base class and adds a mutable
 * ischeck string beside the model.
 */
package com.lab.education.ui.daily_course.vm;

import android.support.annotation.NonNull;

import com.lab.education.bll.vm.VM;
import com.lab.education.dal.http.pojo.DailyCourseTaskInfo;

public class SourcelistBeanVm extends VM<DailyCourseTaskInfo.TaskBean.SourcelistBean> {


    public SourcelistBeanVm(@NonNull DailyCourseTaskInfo.TaskBean.SourcelistBean model) {
        super(model);
    }

    /**
     * Null until setIscheck is called, and held only by this wrapper object.
     */
    private String ischeck;

    public String getIscheck() {
        return ischeck;
    }

    public void setIscheck(String ischeck) {
        this.ischeck = ischeck;
    }
}
