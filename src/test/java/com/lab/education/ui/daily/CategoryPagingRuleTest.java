package com.lab.education.ui.daily;

import static com.lab.education.JobTestSupport.waitUntil;
import static com.lab.education.ui.daily.CategoryBrowserJobTest.grid;
import static com.lab.education.ui.daily.DailyTests.opened;
import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.lab.education.JobTestSupport;
import com.lab.education.bll.interactor.constants.PrefsConstants;
import com.lab.education.impl.ARouterImpl;
import com.lab.education.ui.sorting_classes.SortingClassesActivity;
import com.lab.education.ui.sorting_classes.SortingContextFragment;
import com.lab.education.ui.sorting_classes.SortingContextPresenter;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The paging rule of the category grid: the grid asks for the next page when two rows remain
 * below the selection, pages are appended, and none is asked for past the last page.
 */
@RunWith(RobolectricTestRunner.class)
public class CategoryPagingRuleTest {

    @BeforeClass
    public static void server() throws Exception {
        JobTestSupport.startServer();
    }


    @Test
    public void nextPagesAppendUntilTheLastPage() {
        Bundle tile = new Bundle();
        tile.putString(PrefsConstants.JUMP.CLICK_TYPE, PrefsConstants.Course.SORTING_TYPE);
        tile.putString(PrefsConstants.JUMP.CLICK_ID, "0");
        ARouterImpl.jumpActivityByRow(tile);
        SortingClassesActivity screen = opened(SortingClassesActivity.class).get();
        // All courses (18) come in pages of 15, three rows of five: selecting the first row leaves
        // two rows below it, so the grid itself asks for the second page.
        waitUntil("both pages of all courses", () -> grid(screen, "0") != null && grid(screen, "0").getAdapter().getItemCount() == 18);

        // No page after the last one; category 2 has a single page of 3 courses.
        RecyclerView courses = grid(screen, "0");
        SortingContextPresenter pages = new SortingContextPresenter(
                (SortingContextFragment) screen.getSupportFragmentManager().findFragmentByTag("0"));
        pages.requestNext("0");
        DailyTests.settle(500);
        assertEquals(18, courses.getAdapter().getItemCount());
        pages.requestTypeContextData("2");
        waitUntil("category 2's only page", () -> courses.getAdapter().getItemCount() == 3);
        pages.requestNext("2");
        DailyTests.settle(500);
        assertEquals(3, courses.getAdapter().getItemCount());

        // Asked for twice before it comes, the next page is appended once.
        pages.requestTypeContextData("0");
        waitUntil("all courses' first page", () -> courses.getAdapter().getItemCount() == 15);
        pages.requestNext("0");
        pages.requestNext("0");
        waitUntil("the second page", () -> courses.getAdapter().getItemCount() >= 18);
        DailyTests.settle(500);
        assertEquals(18, courses.getAdapter().getItemCount());
    }
}
