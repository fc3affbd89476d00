/*
 * Carries one TaskSubmissionInfo that Gson reads from the reply's "data" object and exposes
 * through the growthValue accessors.
 */
package com.lab.education.dal.http.response;

import com.google.gson.annotations.SerializedName;
import com.lab.education.dal.http.pojo.TaskSubmissionInfo;

public class TaskSubmissionResponse extends BaseHttpResponse {
    @SerializedName("data")
    private TaskSubmissionInfo growthValue;

    public TaskSubmissionInfo getGrowthValue() {
        return growthValue;
    }

    public void setGrowthValue(TaskSubmissionInfo growthValue) {
        this.growthValue = growthValue;
    }
}
