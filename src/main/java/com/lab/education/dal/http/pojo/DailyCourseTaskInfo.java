/*
 * Holds a three-level tree of course data: the outer object carries two integer counts and a list
 * of TaskBean entries, and each TaskBean carries four strings and a list of SourcelistBean
 * entries. Every level is Serializable, so the whole tree can be passed as one serialized value.
 * Only the innermost SourcelistBean is also Parcelable, so single entries or arrays of them can go
 * through an Android Parcel. No field is checked or defaulted: unset object fields read as null
 * and the two counts read as zero, and flags such as istoday and ischeck stay raw strings.
 */
package com.lab.education.dal.http.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class DailyCourseTaskInfo implements Serializable {

    /**
     * The spelling tatoalWatchedSource is shared by the field and its accessors, so any mapping
     * that binds by field or property name must use it exactly as written.
     */
    private int tatoalWatchedSource;
    private int totalSource;

    private List<TaskBean> task;

    public int getTotalSource() {
        return totalSource;
    }

    public void setTotalSource(int totalSource) {
        this.totalSource = totalSource;
    }

    public int getTatoalWatchedSource() {
        return tatoalWatchedSource;
    }

    public void setTatoalWatchedSource(int tatoalWatchedSource) {
        this.tatoalWatchedSource = tatoalWatchedSource;
    }

    public List<TaskBean> getTask() {
        return task;
    }

    public void setTask(List<TaskBean> task) {
        this.task = task;
    }

    /**
     * Serializable but not Parcelable, so a TaskBean can only go into a Parcel through Java
     * serialization or by writing its SourcelistBean entries one by one.
     */
    public static class TaskBean implements Serializable {
        private String scheduled_day;
        private String istoday;
        private String weekday;
        private String ischeck;
        private List<SourcelistBean> sourcelist;

        public String getScheduled_day() {
            return scheduled_day;
        }

        public void setScheduled_day(String scheduled_day) {
            this.scheduled_day = scheduled_day;
        }

        public String getIstoday() {
            return istoday;
        }

        public void setIstoday(String istoday) {
            this.istoday = istoday;
        }

        public String getWeekday() {
            return weekday;
        }

        public void setWeekday(String weekday) {
            this.weekday = weekday;
        }

        public String getIscheck() {
            return ischeck;
        }

        public void setIscheck(String ischeck) {
            this.ischeck = ischeck;
        }

        public List<SourcelistBean> getSourcelist() {
            return sourcelist;
        }

        public void setSourcelist(List<SourcelistBean> sourcelist) {
            this.sourcelist = sourcelist;
        }


        /**
         * Implements both interfaces, Serializable so it stays inside a serialized TaskBean tree
         * and Parcelable so it can be written field by field with writeToParcel and rebuilt
         * through CREATOR.
         */
        public static class SourcelistBean implements Serializable, Parcelable {
            private String resourceid;
            private String title;
            private String view;
            private String tag;
            private String duration;
            private String coverpic;
            private String playurl;
            private String watched;
            private String scheduled_courseid;

            public String getScheduled_courseid() {
                return scheduled_courseid;
            }

            public void setScheduled_courseid(String scheduled_courseid) {
                this.scheduled_courseid = scheduled_courseid;
            }

            public String getResourceid() {
                return resourceid;
            }

            public void setResourceid(String resourceid) {
                this.resourceid = resourceid;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getView() {
                return view;
            }

            public void setView(String view) {
                this.view = view;
            }

            public String getTag() {
                return tag;
            }

            public void setTag(String tag) {
                this.tag = tag;
            }

            public String getDuration() {
                return duration;
            }

            public void setDuration(String duration) {
                this.duration = duration;
            }

            public String getCoverpic() {
                return coverpic;
            }

            public void setCoverpic(String coverpic) {
                this.coverpic = coverpic;
            }

            public String getPlayurl() {
                return playurl;
            }

            public void setPlayurl(String playurl) {
                this.playurl = playurl;
            }

            public String getWatched() {
                return watched;
            }

            public void setWatched(String watched) {
                this.watched = watched;
            }


            /**
             * Returns 0 because none of the nine fields is a file descriptor; all of them are
             * plain strings.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes the nine strings in a fixed order that the Parcel constructor reads back in
             * the same order, so adding, removing or reordering a field here must be mirrored
             * there or values shift into the wrong fields; writeString accepts null, so unset
             * fields survive as null.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.resourceid);
                dest.writeString(this.title);
                dest.writeString(this.view);
                dest.writeString(this.tag);
                dest.writeString(this.duration);
                dest.writeString(this.coverpic);
                dest.writeString(this.playurl);
                dest.writeString(this.watched);
                dest.writeString(this.scheduled_courseid);
            }

            /**
             * Declared explicitly because defining the Parcel constructor removes Java's implicit
             * no-arg constructor, which is needed to build an empty instance and fill it through
             * the setters.
             */
            public SourcelistBean() {
            }

            /**
             * Reads strings in exactly the order writeToParcel wrote them, resourceid first and
             * scheduled_courseid ninth and last.
             */
            protected SourcelistBean(Parcel in) {
                this.resourceid = in.readString();
                this.title = in.readString();
                this.view = in.readString();
                this.tag = in.readString();
                this.duration = in.readString();
                this.coverpic = in.readString();
                this.playurl = in.readString();
                this.watched = in.readString();
                this.scheduled_courseid = in.readString();
            }

            /**
             * Static CREATOR field that Parcelable unmarshalling looks up; createFromParcel
             * delegates to the protected Parcel constructor, and newArray returns an array of the
             * requested size whose slots are all null.
             */
            public static final Parcelable.Creator<SourcelistBean> CREATOR = new Parcelable.Creator<SourcelistBean>() {
                @Override
                public SourcelistBean createFromParcel(Parcel source) {
                    return new SourcelistBean(source);
                }

                @Override
                public SourcelistBean[] newArray(int size) {
                    return new SourcelistBean[size];
                }
            };
        }
    }
}
