/*
 * Opens the theme course grid by putting the theme id into a bundle under click_ID and building
 * the screen from the started intent. One test checks that a video tile and an audio tile each
 * open their own detail screen with the right course id. The other two check that an unknown theme
 * ends on the error page and a theme without courses on the empty page. Both are judged by the
 * current callback of the page state.
 */
package com.lab.education.ui.course;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.lab.education.R;
import com.lab.education.control.combined.status.LayoutEmptyDataImpl;
import com.lab.education.control.combined.status.LayoutErrorImpl;
import com.lab.education.ui.audio.AudioCourseDetailsActivity2;
import com.lab.education.ui.curriculum_schedule.CurriculumScheduleListActivity;
import com.lab.education.ui.video.VideoDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The theme course grid of /curriculum/list from /v1/courselist; a tile opens the video or
 * the audio detail by its course type.
 */
@RunWith(RobolectricTestRunner.class)
public class CurriculumScheduleListTest extends CourseTestSupport {

    /**
     * The theme id travels only as the click_ID extra of the bundle, and open() delivers it with
     * the started intent.
     */
    private static CurriculumScheduleListActivity openTheme(String themeId) {
        Bundle bundle = new Bundle();
        bundle.putString("click_ID", themeId);
        CurriculumScheduleListActivity.startActivity(bundle);
        return open(CurriculumScheduleListActivity.class);
    }

    @Test
    public void themeGridOpensVideoOrAudioDetailByCourseType() {
        CurriculumScheduleListActivity activity = openTheme("202");
        RecyclerView grid = activity.findViewById(R.id.curriculum_recyclerView);
        // theme 202: video courses 1005 and 1006, audio course 2004
        waitUntil("three tiles", () -> grid.getAdapter().getItemCount() == 3
                && grid.findViewHolderForAdapterPosition(2) != null);

        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent video = nextStarted(VideoDetailActivity.class);
        assertEquals("1005", video.getStringExtra("course_id"));

        // Position 2 is the audio course 2004, and positions 0 and 1 are the video courses.
        grid.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent audio = nextStarted(AudioCourseDetailsActivity2.class);
        assertEquals("2004", audio.getStringExtra("course_id"));
    }

    @Test
    public void unknownThemeShowsTheErrorPage() {
        CurriculumScheduleListActivity activity = openTheme("999");
        // loadServer can return null before loading has begun, so it is checked before its
        // callback is compared with the error layout class.
        waitUntil("error page", () -> activity.getPageState().loadServer(activity) != null
                && activity.getPageState().loadServer(activity).getCurrentCallback() == LayoutErrorImpl.class);
    }

    @Test
    public void themeWithoutCoursesShowsTheEmptyPage() {
        // Theme 205 loads without failing but has no courses, so the empty layout is expected
        // rather than the error one.
        CurriculumScheduleListActivity activity = openTheme("205");
        waitUntil("empty page", () -> activity.getPageState().loadServer(activity) != null
                && activity.getPageState().loadServer(activity).getCurrentCallback() == LayoutEmptyDataImpl.class);
    }
}
