/*
 * Carries a reply whose "data" array Gson turns into a list of CurriculumScheduleInfo entries.
 */
package com.lab.education.dal.http.response;

import com.google.gson.annotations.SerializedName;
import com.lab.education.dal.http.pojo.CurriculumScheduleInfo;

import java.io.Serializable;
import java.util.List;

public class CurriculumScheduleResponse extends BaseHttpResponse implements Serializable {
    /**
     * Stays null when the reply has no "data" key or sends null, and is an empty list when the
     * array is empty, so callers should check both cases.
     */
    @SerializedName("data")
    private List<CurriculumScheduleInfo> curriculumScheduleInfoList;

    public List<CurriculumScheduleInfo> getCurriculumScheduleInfoList() {
        return curriculumScheduleInfoList;
    }

    public void setCurriculumScheduleInfoList(List<CurriculumScheduleInfo> curriculumScheduleInfoList) {
        this.curriculumScheduleInfoList = curriculumScheduleInfoList;
    }
}
