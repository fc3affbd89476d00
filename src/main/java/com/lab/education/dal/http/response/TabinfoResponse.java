package com.lab.education.dal.http.response;

import com.google.gson.annotations.SerializedName;
import com.lab.education.dal.http.pojo.RowInfo;

import java.util.List;

/**
 * The rows of one home tab, in display order, from the "data" array.
 */
public class TabinfoResponse extends BaseHttpResponse {
    @SerializedName("data")
    private List<RowInfo> rows;

    public List<RowInfo> getRows() {
        return rows;
    }

    public void setRows(List<RowInfo> rows) {
        this.rows = rows;
    }
}
