/*
 * Carries one GrowthValueLegendInfo that Gson reads from the reply's "data" object; the field name
 * differs from the JSON key, so the annotation does the mapping.
 */
package com.lab.education.dal.http.response;

import com.google.gson.annotations.SerializedName;
import com.lab.education.dal.http.pojo.GrowthValueLegendInfo;

public class GrowthValueLegendResponse extends BaseHttpResponse {
    @SerializedName("data")
    private GrowthValueLegendInfo growthValueLegendInfo;

    public GrowthValueLegendInfo getGrowthValueLegendInfo() {
        return growthValueLegendInfo;
    }

    public void setGrowthValueLegendInfo(GrowthValueLegendInfo growthValueLegendInfo) {
        this.growthValueLegendInfo = growthValueLegendInfo;
    }
}
