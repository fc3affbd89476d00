/*
 * Holds the reply of a collection-list request: Gson reads the JSON "data" array into a list of
 * CourseInfo, next to whatever BaseHttpResponse holds.
 */
package com.lab.education.dal.http.response;

import com.google.gson.annotations.SerializedName;
import com.lab.education.dal.http.pojo.CourseInfo;

import java.util.List;

public class CollectResponse extends BaseHttpResponse {
    @SerializedName("data")
    private List<CourseInfo> collectInfoList;

    public List<CourseInfo> getCollectInfoList() {
        return collectInfoList;
    }

    public void setCollectInfoList(List<CourseInfo> collectInfoList) {
        this.collectInfoList = collectInfoList;
    }
}
