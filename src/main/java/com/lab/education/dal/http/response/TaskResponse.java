package com.lab.education.dal.http.response;

import com.google.gson.annotations.SerializedName;
import com.lab.education.dal.http.pojo.TaskInfo;

import java.util.List;

/**
 * The growth value tasks, with the current user's progress, from the "data" array.
 */
public class TaskResponse extends BaseHttpResponse {
    @SerializedName("data")
    private List<TaskInfo> taskInfo;

    public List<TaskInfo> getTaskInfo() {
        return taskInfo;
    }

    public void setTaskInfo(List<TaskInfo> taskInfo) {
        this.taskInfo = taskInfo;
    }
}
