/*
 * Static router that reads a tile's click type and id from a bundle and opens the matching screen.
 * The type picks one of six targets in a switch; the schedule list gets the whole bundle, the
 * member page gets nothing, and every other target gets only the id.
 */
package com.lab.education.impl;

import android.os.Bundle;
import android.text.TextUtils;

import com.lab.education.bll.interactor.constants.PrefsConstants;
import com.lab.education.ui.audio.AudioCourseDetailsActivity2;
import com.lab.education.ui.curriculum_schedule.CurriculumScheduleAlbumListActivity;
import com.lab.education.ui.curriculum_schedule.CurriculumScheduleListActivity;
import com.lab.education.ui.router.RouterVipActivity;
import com.lab.education.ui.sorting_classes.SortingClassesActivity;
import com.lab.education.ui.video.VideoDetailActivity;

/**
 * Opens the screen a home-row tile points at.
 */
public class ARouterImpl {

    /**
     * Private constructor, so the class is used only through its static method.
     */
    private ARouterImpl() {
    }

    /**
     * @param bundle click_type (a {@link PrefsConstants.Course} code) and click_ID (the id of the
     *               schedule, course, album or category); JUMP_TYPE travels with the schedule
     *               list's extras. An unknown type opens nothing.
     */
    public static void jumpActivityByRow(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        String clickType = bundle.getString(PrefsConstants.JUMP.CLICK_TYPE);
        String clickId = bundle.getString(PrefsConstants.JUMP.CLICK_ID);
        // Checked before the switch because switching on a null string throws a
        // NullPointerException.
        if (TextUtils.isEmpty(clickType)) {
            return;
        }
        switch (clickType) {
            // Only this case passes the bundle itself on, so any extras beyond type and id reach
            // the schedule list unchanged.
            case PrefsConstants.Course.CURRICULUM_SCHEDULE:
                CurriculumScheduleListActivity.startActivity(bundle);
                break;
            case PrefsConstants.Course.COURSE_DETAILS_VIDEO:
                // clickId is not checked, so an absent id reaches the detail screen as null.
                VideoDetailActivity.startActivity(clickId);
                break;
            case PrefsConstants.Course.PURCHASE_MEMBER:
                RouterVipActivity.start();
                break;
            case PrefsConstants.Course.COURSE_DETAILS_AUDIO:
                AudioCourseDetailsActivity2.startActivity(clickId);
                break;
            case PrefsConstants.Course.THEMATIC_DETAILS:
                CurriculumScheduleAlbumListActivity.startActivity(clickId);
                break;
            case PrefsConstants.Course.SORTING_TYPE:
                SortingClassesActivity.startActivity(clickId);
                break;
            default:
                break;
        }
    }
}
