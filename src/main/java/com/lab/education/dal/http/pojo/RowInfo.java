/*
 * Describes one row of themed items: a title, a type string and a list of ThemelistBean entries,
 * each with identifiers, picture and play addresses and a click type. Both levels are
 * Serializable, so a row can be passed whole. ThemelistBean also defines four string constants
 * naming click behaviours, while the class itself never reads, compares or validates any field.
 */
package com.lab.education.dal.http.pojo;

import java.io.Serializable;
import java.util.List;

public class RowInfo implements Serializable{
    /**
     * rowtitle : 自然科学
     * rowtype : row
     * themelist : [{"themeid":"0","jumprowtitle":"jumprowtitle","tagpic":"tagpic","playurl":"playurl","themetype":"themetype","id":"2","title":"title","pic":"pic","clicktype":"0"},{"themeid":"1","jumprowtitle":"jumprowtitle","tagpic":"tagpic","playurl":"playurl","themetype":"themetype","id":"3","title":"title","pic":"pic","clicktype":"0"},{"themeid":"2","jumprowtitle":"jumprowtitle","tagpic":"tagpic","playurl":"playurl","themetype":"themetype","id":"4","title":"title","pic":"pic","clicktype":"0"},{"themeid":"3","jumprowtitle":"jumprowtitle","tagpic":"tagpic","playurl":"playurl","themetype":"themetype","id":"5","title":"title","pic":"pic","clicktype":"0"},{"themeid":"4","jumprowtitle":"jumprowtitle","tagpic":"tagpic","playurl":"playurl","themetype":"themetype","id":"6","title":"title","pic":"pic","clicktype":"0"},{"themeid":"5","jumprowtitle":"jumprowtitle","tagpic":"tagpic","playurl":"playurl","themetype":"themetype","id":"7","title":"title","pic":"pic","clicktype":"0"}]
     */

    private String rowtitle;
    /**
     * Stored exactly as received; no constants are defined for it and nothing in this class
     * inspects it.
     */
    private String rowtype;
    /**
     * Null until set, so code iterating themelist must check for null before looping.
     */
    private List<ThemelistBean> themelist;

    public String getRowtitle() {
        return rowtitle;
    }

    public void setRowtitle(String rowtitle) {
        this.rowtitle = rowtitle;
    }

    public String getRowtype() {
        return rowtype;
    }

    public void setRowtype(String rowtype) {
        this.rowtype = rowtype;
    }

    public List<ThemelistBean> getThemelist() {
        return themelist;
    }

    public void setThemelist(List<ThemelistBean> themelist) {
        this.themelist = themelist;
    }

    /**
     * Serializable item of a row; all nine fields are strings, including numeric-looking ones such
     * as themeid and id, so no numeric conversion happens here.
     */
    public static class ThemelistBean implements Serializable{
        /**
         * themeid : 0
         * jumprowtitle : jumprowtitle
         * tagpic : tagpic
         * playurl : playurl
         * themetype : themetype
         * id : 2
         * title : title
         * pic : pic
         * clicktype : 0
         */

        private String themeid;
        private String jumprowtitle;
        private String tagpic;
        private String playurl;
        private String themetype;
        private String id;
        private String title;
        private String pic;
        /**
         * Kept as a String, so comparisons with the constants below must use equals rather than
         * ==; a value outside "1" to "4", such as the "0" in the sample above, matches none of
         * them.
         */
        private String clicktype;
        //默认点击，不做任何操作
        public static final String DEFAULT_TYPE = "1";
        //启动视频播放
        public static final String VIDEO_TYPE = "2";

        public static final String JUMPROW_TYPE = "3";//跳转到该行

        public static final String SORTING_TYPE = "4";//启动栏目排序

        public String getThemeid() {
            return themeid;
        }

        public void setThemeid(String themeid) {
            this.themeid = themeid;
        }

        public String getJumprowtitle() {
            return jumprowtitle;
        }

        public void setJumprowtitle(String jumprowtitle) {
            this.jumprowtitle = jumprowtitle;
        }

        public String getTagpic() {
            return tagpic;
        }

        public void setTagpic(String tagpic) {
            this.tagpic = tagpic;
        }

        public String getPlayurl() {
            return playurl;
        }

        public void setPlayurl(String playurl) {
            this.playurl = playurl;
        }

        public String getThemetype() {
            return themetype;
        }

        public void setThemetype(String themetype) {
            this.themetype = themetype;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getClicktype() {
            return clicktype;
        }

        public void setClicktype(String clicktype) {
            this.clicktype = clicktype;
        }
    }
}
