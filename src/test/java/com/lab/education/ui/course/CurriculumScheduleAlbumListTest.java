/*
 * Opens the theme album for theme 203 and checks that its cards route by course kind. The second
 * card is a video course and must start the video detail with course 1007. The third card is an
 * audio course and must start the audio detail with course 2001.
 */
package com.lab.education.ui.course;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.lab.education.R;
import com.lab.education.ui.audio.AudioCourseDetailsActivity2;
import com.lab.education.ui.curriculum_schedule.CurriculumScheduleAlbumListActivity;
import com.lab.education.ui.video.VideoDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The theme album of /v1/specialcourse; a card opens the video or the audio detail.
 */
@RunWith(RobolectricTestRunner.class)
public class CurriculumScheduleAlbumListTest extends CourseTestSupport {

    @Test
    public void albumShowsThemeCoursesAndOpensTheirDetail() {
        CurriculumScheduleAlbumListActivity.startActivity("203");
        // open() builds the screen from the intent that startActivity just started, so the theme
        // id reaches it as an extra.
        CurriculumScheduleAlbumListActivity activity = open(CurriculumScheduleAlbumListActivity.class);
        RecyclerView cards = activity.findViewById(R.id.album_recyclerView);
        // theme 203: 1008, 1007 (video), 2001, 2002, 2005 (audio)
        waitUntil("five cards", () -> cards.getAdapter().getItemCount() == 5
                && cards.findViewHolderForAdapterPosition(2) != null);

        cards.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent video = nextStarted(VideoDetailActivity.class);
        assertEquals("1007", video.getStringExtra("course_id"));

        // Position 2 is the first audio course, 2001, following the card order given above.
        cards.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent audio = nextStarted(AudioCourseDetailsActivity2.class);
        assertEquals("2001", audio.getStringExtra("course_id"));
    }
}
