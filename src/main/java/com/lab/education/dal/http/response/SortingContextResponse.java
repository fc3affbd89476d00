/*
 * Carries one page of a course listing: Gson reads the reply's "data" object into DataBean, which
 * holds that page's CourseInfo list and its paging counters.
 */
package com.lab.education.dal.http.response;

import com.google.gson.annotations.SerializedName;
import com.lab.education.dal.http.pojo.CourseInfo;

import java.io.Serializable;
import java.util.List;

public class SortingContextResponse extends BaseHttpResponse {
    @SerializedName("data")
    private DataBean dataBeans;

    public DataBean getDataBeans() {
        return dataBeans;
    }

    public void setDataBeans(DataBean dataBeans) {
        this.dataBeans = dataBeans;
    }

    /**
     * Static, so it can be created without an outer SortingContextResponse instance; its fields
     * take their JSON keys from their own names, so courselist, curpage and totalPage must match
     * the reply exactly.
     */
    public static class DataBean implements Serializable{
        private List<CourseInfo> courselist;
        /**
         * curpage and totalPage are ints, so a missing key leaves them at 0 rather than null.
         */
        private int curpage;
        private int totalPage;

        public List<CourseInfo> getCourselist() {
            return courselist;
        }

        public void setCourselist(List<CourseInfo> courselist) {
            this.courselist = courselist;
        }

        public int getCurpage() {
            return curpage;
        }

        public void setCurpage(int curpage) {
            this.curpage = curpage;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }
    }


}
