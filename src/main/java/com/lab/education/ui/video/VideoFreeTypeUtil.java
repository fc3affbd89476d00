/*
 * Classifies one course video as free or paid for a given user, video position and server time;
 * VideoDetailPresenter uses it to tag each resource. Members always get VIP_FREE_COURSE. For
 * everyone else, the course's isfree code picks the rule, and an unmatched code or a failed check
 * leaves PAID_COURSE.
 */
package com.lab.education.ui.video;

import android.text.TextUtils;

import com.lab.education.dal.db.pojo.User;
import com.lab.education.dal.http.pojo.CourseInfo;
import com.lab.education.ui.user.vm.UserVm;
import com.lab.education.ui.video.vm.VideoResourceBeanVm.VideoFreeType;

public class VideoFreeTypeUtil {


    public static VideoFreeType getVideoFreeType(CourseInfo courseInfo, User user, int index, long currentTime) {
        VideoFreeType videoFreeType = VideoFreeType.PAID_COURSE;
        if (UserVm.isMember(user)) {
            videoFreeType = VideoFreeType.VIP_FREE_COURSE;
        } else {
            String isfree = courseInfo.getIsfree();
            // Code 4 needs a positive free duration, 3 needs currentTime strictly inside the begin
            // and end times, 2 frees the first freenumber videos, 1 is free and 0 is paid.
            switch (isfree) {
                case "4":
                    if (courseInfo.getFreeduration() != null && courseInfo.getFreeduration() > 0) {
                        videoFreeType = VideoFreeType.MINUTES_FREE_COURSE;
                    }
                    break;
                case "3":

                    // Both bounds are exclusive: with begin 100 and end 200, a currentTime of 150
                    // is free, while 100 or 200 stays paid.
                    if (courseInfo.getFreebegintime() != null
                            && currentTime > courseInfo.getFreebegintime()
                            && courseInfo.getFreeendtime() != null
                            && currentTime < courseInfo.getFreeendtime()) {
                        videoFreeType = VideoFreeType.LIMIT_TIME_FREE_COURSE;
                    }

                    break;
                case "2":
                    // With freenumber "3", indexes 0 to 2 are part free and index 3 stays paid.
                    if (!TextUtils.isEmpty(courseInfo.getFreenumber()) && index < Integer.parseInt(courseInfo.getFreenumber())) {
                        videoFreeType = VideoFreeType.PART_FREE_COURSE;
                    }
                    break;
                case "1":
                    videoFreeType = VideoFreeType.FREE_COURSE;
                    break;
                case "0":
                    videoFreeType = VideoFreeType.PAID_COURSE;
                    break;
            }
        }

        return videoFreeType;
    }
}
