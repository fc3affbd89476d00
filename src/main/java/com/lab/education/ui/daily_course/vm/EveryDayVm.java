/*
 * Wraps one DailyCourseTaskInfo.TaskBean in the VM base class and passes the non-null model
 * straight through.
 */
package com.lab.education.ui.daily_course.vm;

import android.support.annotation.NonNull;

import com.lab.education.bll.vm.VM;
import com.lab.education.dal.http.pojo.DailyCourseTaskInfo;

public class EveryDayVm extends VM<DailyCourseTaskInfo.TaskBean> {

    public EveryDayVm(@NonNull DailyCourseTaskInfo.TaskBean model) {
        super(model);
    }
}
