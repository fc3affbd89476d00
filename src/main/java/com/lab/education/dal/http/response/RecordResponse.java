/*
 * Carries a reply whose "data" array Gson reads into a list of CourseInfo, the same element type
 * that CollectResponse uses.
 */
package com.lab.education.dal.http.response;

import com.google.gson.annotations.SerializedName;
import com.lab.education.dal.http.pojo.CourseInfo;

import java.util.List;

public class RecordResponse extends BaseHttpResponse {
    @SerializedName("data")
    private List<CourseInfo> recordInfoList;

    public List<CourseInfo> getRecordInfoList() {
        return recordInfoList;
    }

    public void setRecordInfoList(List<CourseInfo> recordInfoList) {
        this.recordInfoList = recordInfoList;
    }
}
