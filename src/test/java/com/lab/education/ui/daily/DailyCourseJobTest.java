/*
 * Follows a member through the daily lessons screen: it is started over the growth centre, the
 * login screen is answered as a member, and the week is then checked against the plan the server
 * returns for the same user. The day tiles are looked up by the ids in DAYS, and the index of
 * today in the plan's task list picks the tile that must hold focus. Lesson clicks are checked by
 * the intent they fire for the full-screen player or by the toast for a locked day.
 */
package com.lab.education.ui.daily;

import static com.lab.education.JobTestSupport.nextStarted;
import static com.lab.education.JobTestSupport.waitUntil;
import static com.lab.education.ui.daily.DailyTests.advance;
import static com.lab.education.ui.daily.DailyTests.api;
import static com.lab.education.ui.daily.DailyTests.itemAt;
import static com.lab.education.ui.daily.DailyTests.logInOnLoginScreen;
import static com.lab.education.ui.daily.DailyTests.opened;
import static com.lab.education.ui.daily.DailyTests.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lab.education.TvHost;
import com.lab.education.JobTestSupport;
import com.lab.education.R;
import com.lab.education.ui.daily_course.DailyCourseActivity;
import com.lab.education.ui.daily_course.GrowthValueActivity;
import com.lab.education.ui.video.VideoFullActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The week of daily lessons, behind the login and VIP gates. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TvHost.class)
public class DailyCourseJobTest {

    /**
     * Tile ids in week order: index i here is matched with entry i of the plan's task list.
     */
    private static final int[] DAYS = {R.id.week1, R.id.week2, R.id.week3, R.id.week4, R.id.week5, R.id.week6, R.id.week7};

    /**
     * Runs once before the first test of the class.
     */
    @BeforeClass
    public static void server() throws Exception {
        JobTestSupport.startServer();
    }


    /**
     * The day argument indexes the plan's task array and lesson indexes that day's sourcelist.
     */
    static String lessonTitle(JsonArray days, int day, int lesson) {
        return days.get(day).getAsJsonObject().getAsJsonArray("sourcelist").get(lesson).getAsJsonObject().get("title").getAsString();
    }

    @Test
    public void memberSeesTheWeekOpensALessonAndLockedDaysStayShut() throws Exception {
        // The growth centre is one of the screens that opens the daily course.
        GrowthValueActivity.startActivity();
        ActivityController<GrowthValueActivity> host = opened(GrowthValueActivity.class);
        // Starting the daily screen while logged out brings up the login screen first; the helper
        // answers it as a member and hands its result to the growth centre, and only then is the
        // daily screen opened.
        DailyCourseActivity.startActivity();
        logInOnLoginScreen(host.get(), true);
        DailyCourseActivity week = opened(DailyCourseActivity.class).get();

        // Read after the login, so api sends the member's token and gets the plan that user sees.
        JsonObject plan = api("/v1/dailycourse").getAsJsonObject("data");
        JsonArray days = plan.getAsJsonArray("task");
        // The check stops at the first tile that is not VISIBLE.
        waitUntil("seven day tiles", () -> {
            for (int id : DAYS) {
                if (week.findViewById(id).getVisibility() != View.VISIBLE) {
                    return false;
                }
            }
            return true;
        });
        // The get label starts at 0 for this new member, and the lost label must equal the plan's
        // totalSource.
        assertEquals("0", ((TextView) week.findViewById(R.id.get)).getText().toString());
        assertEquals(String.valueOf(plan.get("totalSource").getAsInt()), ((TextView) week.findViewById(R.id.lost)).getText().toString());

        // Focus starts on today, whose lessons fill the row; an open lesson plays full screen.
        int today = 0;
        // Today is the first task whose istoday is "1"; with no such day the index runs past the
        // end and get throws.
        while (!"1".equals(days.get(today).getAsJsonObject().get("istoday").getAsString())) {
            today++;
        }
        assertTrue(week.findViewById(DAYS[today]).hasFocus());
        RecyclerView lessons = week.findViewById(R.id.recyclerView);
        // Copied into an effectively final local so the lambdas below can use it, since the loop
        // changed today.
        int shown = today;
        advance(400);
        // Today shows five lessons, and the first item carries the plan's first lesson title.
        waitUntil("today's lessons", () -> lessons.getAdapter().getItemCount() == 5
                && texts(itemAt(lessons, 0)).contains(lessonTitle(days, shown, 0)));
        // Clicking index 1 fires the full-screen player with TASK_INFO_INDEX 1, and TASK_INFO must
        // also hold lesson 4's title, so it carries more than the clicked lesson.
        itemAt(lessons, 1).performClick();
        Intent lesson = nextStarted(VideoFullActivity.class);
        assertEquals(1, lesson.getIntExtra("TASK_INFO_INDEX", -1));
        assertTrue(lesson.getStringExtra("TASK_INFO").contains(lessonTitle(days, shown, 4)));

        // A day after today is locked (none on Sundays).
        if (today < 6) {
            week.findViewById(DAYS[today + 1]).requestFocus();
            advance(400);
            waitUntil("tomorrow's lessons", () -> texts(itemAt(lessons, 0)).contains(lessonTitle(days, shown + 1, 0)));
            itemAt(lessons, 0).performClick();
            assertEquals("还未解锁", ShadowToast.getTextOfLatestToast());
        }

        // The growth button opens the growth centre.
        week.findViewById(R.id.growthValue_bg).performClick();
        // nextStarted fails the test unless the app fired an intent for the growth centre.
        nextStarted(GrowthValueActivity.class);
    }
}
