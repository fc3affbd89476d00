/*
 * Carries a single VipInfo object, not a list, read by Gson from the reply's "data" key; because
 * the class is Serializable, VipInfo must be serializable too.
 */
package com.lab.education.dal.http.response;

import com.google.gson.annotations.SerializedName;
import com.lab.education.dal.http.pojo.VipInfo;

import java.io.Serializable;

public class ViplistResponse extends BaseHttpResponse implements Serializable {
    @SerializedName("data")
    private VipInfo vipInfos;

    public VipInfo getVipInfos() {
        return vipInfos;
    }

    public void setVipInfos(VipInfo vipInfos) {
        this.vipInfos = vipInfos;
    }
}
