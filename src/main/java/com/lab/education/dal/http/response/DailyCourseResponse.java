/*
 * Carries one DailyCourseTaskInfo that Gson reads from the reply's "data" object, next to whatever
 * BaseHttpResponse holds.
 */
package com.lab.education.dal.http.response;

import com.google.gson.annotations.SerializedName;
import com.lab.education.dal.http.pojo.DailyCourseTaskInfo;

public class DailyCourseResponse extends BaseHttpResponse {
    /**
     * Left null by Gson when the reply lacks a "data" key.
     */
    @SerializedName("data")
    private DailyCourseTaskInfo dailyCourseTaskInfo;

    public DailyCourseTaskInfo getDailyCourseTaskInfo() {
        return dailyCourseTaskInfo;
    }

    public void setDailyCourseTaskInfo(DailyCourseTaskInfo dailyCourseTaskInfo) {
        this.dailyCourseTaskInfo = dailyCourseTaskInfo;
    }
}
