/*
 * Carries a reply whose "data" array Gson reads into a list of SortingTypeInfo; the list stays
 * null if the reply has no "data" key.
 */
package com.lab.education.dal.http.response;

import com.google.gson.annotations.SerializedName;
import com.lab.education.dal.http.pojo.SortingTypeInfo;

import java.util.List;

public class SortingTypeResponse extends BaseHttpResponse {
    @SerializedName("data")
    private List<SortingTypeInfo> sortingTypeInfos;

    public List<SortingTypeInfo> getSortingTypeInfos() {
        return sortingTypeInfos;
    }

    public void setSortingTypeInfos(List<SortingTypeInfo> sortingTypeInfos) {
        this.sortingTypeInfos = sortingTypeInfos;
    }
}
