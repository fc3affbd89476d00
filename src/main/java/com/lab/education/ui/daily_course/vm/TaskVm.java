/*
 * Wraps a non-null list of TaskInfo in the VM base class as a single model.
 */
package com.lab.education.ui.daily_course.vm;

import android.support.annotation.NonNull;

import com.lab.education.bll.vm.VM;
import com.lab.education.dal.http.pojo.TaskInfo;

import java.util.List;

public class TaskVm extends VM<List<TaskInfo>> {

    public TaskVm(@NonNull List<TaskInfo> model) {
        super(model);
    }
}
