/*
 * Opens the category screen the way a home tile does, by routing a bundle with the sorting click
 * type and a category id, then checks it through its views. Each category's grid sits in a
 * fragment tagged with the category id, so grid looks it up by that tag and returns null until the
 * fragment and its view exist, which the waits rely on. The menu key toggles a side list of
 * categories whose clicks swap the grid, and a course tile fires the detail screen's intent, read
 * back with nextStarted.
 */
package com.lab.education.ui.daily;

import static com.lab.education.JobTestSupport.nextStarted;
import static com.lab.education.JobTestSupport.waitUntil;
import static com.lab.education.ui.daily.DailyTests.advance;
import static com.lab.education.ui.daily.DailyTests.itemAt;
import static com.lab.education.ui.daily.DailyTests.opened;
import static com.lab.education.ui.daily.DailyTests.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;

import com.lab.education.JobTestSupport;
import com.lab.education.R;
import com.lab.education.bll.interactor.constants.PrefsConstants;
import com.lab.education.impl.ARouterImpl;
import com.lab.education.ui.sorting_classes.SortingClassesActivity;
import com.lab.education.ui.video.VideoDetailActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** The category browser, opened by a home tile of click type 6. */
@RunWith(RobolectricTestRunner.class)
public class CategoryBrowserJobTest {

    /**
     * Runs once before the first test of the class.
     */
    @BeforeClass
    public static void server() throws Exception {
        JobTestSupport.startServer();
    }


    /**
     * Null while the fragment is not added or has no view yet, so callers must check for null
     * before reading the adapter.
     */
    static RecyclerView grid(SortingClassesActivity screen, String categoryId) {
        Fragment fragment = screen.getSupportFragmentManager().findFragmentByTag(categoryId);
        return fragment == null || fragment.getView() == null ? null : fragment.getView().findViewById(R.id.recyclerview);
    }

    /**
     * One pass through the screen: the side list's state after each key press is what the next
     * step expects.
     */
    @Test
    public void tileOpensCategoriesMenuSwitchesCategoryAndCourseOpensDetail() {
        Bundle tile = new Bundle();
        tile.putString(PrefsConstants.JUMP.CLICK_TYPE, PrefsConstants.Course.SORTING_TYPE);
        tile.putString(PrefsConstants.JUMP.CLICK_ID, "1");
        // CLICK_ID 1 picks category 1; the jump fires the intent from which opened builds the
        // screen.
        ARouterImpl.jumpActivityByRow(tile);
        SortingClassesActivity screen = opened(SortingClassesActivity.class).get();

        // The tile's category "科学探索" (7 courses) shows its first page of 6.
        waitUntil("the first page of category 1", () -> grid(screen, "1") != null && grid(screen, "1").getAdapter().getItemCount() == 7);

        // Menu opens the side list: "全部分类" and the server's categories.
        View menu = screen.findViewById(R.id.context_menu);
        // Sent through dispatchKeyEvent so the screen's own key handling runs; 500 ms of looper
        // time lets the side list appear.
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        advance(500);
        assertEquals(View.VISIBLE, menu.getVisibility());
        RecyclerView categories = menu.findViewById(R.id.recyclerview);
        // The count includes the leading entry, so three server categories give 4.
        waitUntil("the categories", () -> categories.getAdapter().getItemCount() == 4);
        assertEquals(Arrays.asList("全部分类"), texts(itemAt(categories, 0)));

        // Clicking "数学启蒙" shows its grid (3 courses).
        assertEquals(Arrays.asList("数学启蒙"), texts(itemAt(categories, 2)));
        // Position 2 is category id 2, whose grid fragment is tagged "2"; 400 ms lets the switch
        // run before the wait.
        itemAt(categories, 2).performClick();
        advance(400);
        waitUntil("category 2", () -> grid(screen, "2") != null && grid(screen, "2").getAdapter().getItemCount() == 3);

        // Menu again closes the side list.
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        advance(500);
        // GONE, not INVISIBLE, is what a closed side list must report.
        assertEquals(View.GONE, menu.getVisibility());

        // A course tile opens its detail: "数字游戏" is a video course.
        RecyclerView courses = grid(screen, "2");
        // The grid's first tile must hold this course's text before it is clicked.
        assertTrue(texts(itemAt(courses, 0)).contains("数字游戏"));
        itemAt(courses, 0).performClick();
        // nextStarted returns the intent the app fired, and its course_id extra must be the
        // course's server id.
        Intent detail = nextStarted(VideoDetailActivity.class);
        assertEquals("1005", detail.getStringExtra("course_id"));
    }
}
