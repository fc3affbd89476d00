/*
 * Carries a reply whose "data" array Gson reads into a list of MainTab; because the class is
 * Serializable, the list and its MainTab entries must be serializable too.
 */
package com.lab.education.dal.http.response;

import com.google.gson.annotations.SerializedName;
import com.lab.education.dal.http.pojo.MainTab;

import java.io.Serializable;
import java.util.List;

public class TabListResponse extends BaseHttpResponse implements Serializable {
    @SerializedName("data")
    private List<MainTab> mainTabList;

    public List<MainTab> getMainTabList() {
        return mainTabList;
    }

    public void setMainTabList(List<MainTab> mainTabList) {
        this.mainTabList = mainTabList;
    }
}
