/*
 * Drives home-screen tiles and checks where they lead. A tile click must start the course list
 * with the tile's id and record its statistic. A jump tile, focused and pressed with DPAD_CENTER,
 * must select another row and bring it fully into view. row() scrolls the FitVerticalRecyclerView
 * and waits for a bound view holder before any child is touched, and TvHost is installed as a
 * shadow for both tests.
 */
package com.lab.education.ui.home;

import static com.lab.education.JobTestSupport.nextStarted;
import static com.lab.education.JobTestSupport.press;
import static com.lab.education.JobTestSupport.waitUntil;
import static com.lab.education.ui.home.HomeTestSupport.homeRows;
import static com.lab.education.ui.home.HomeTestSupport.openHome;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.lab.education.JobTestSupport;
import com.lab.education.R;
import com.lab.education.TvHost;
import com.lab.education.control.view.FitVerticalRecyclerView;
import com.lab.education.ui.curriculum_schedule.CurriculumScheduleListActivity;
import com.lab.education.ui.main.MainActivity;
import com.lab.server.ApiServer;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A home tile opens its target by click_type; a row 5 tile of themetype 3 selects a row. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-mdpi", shadows = TvHost.class)
public class TileClickJobTest {

    @BeforeClass
    public static void server() throws Exception {
        JobTestSupport.startServer();
    }

    @After
    public void close() {
        HomeTestSupport.closeAll();
    }

    /**
     * Scrolls to pos and waits until a holder is bound there, so callers never get null while the
     * layout catches up; the second lookup returns that bound holder.
     */
    private static RecyclerView.ViewHolder row(FitVerticalRecyclerView rows, int pos) {
        rows.scrollToPosition(pos);
        waitUntil("row " + pos, () -> rows.findViewHolderForAdapterPosition(pos) != null);
        return rows.findViewHolderForAdapterPosition(pos);
    }

    @Test
    public void themeCourseTileOpensTheCourseList() {
        MainActivity home = openHome().get();
        // Row 5 of the list is "主题课程" (rowtype 3): its tiles have click_type 1, the course list.
        ViewGroup tiles = row(homeRows(home), 5).itemView.findViewById(R.id.row3_theme_context);
        // The second child tile is the one expected to carry click_ID 202 and to record the
        // statistic "jy_142_202".
        tiles.getChildAt(1).performClick();

        Intent list = nextStarted(CurriculumScheduleListActivity.class);
        assertEquals("202", list.getStringExtra("click_ID"));
        waitUntil("the tile's statistic", () -> ApiServer.eventCount("jy_142_202") > 0);
    }

    @Test
    public void rowFiveJumpTileSelectsAndShowsItsRow() {
        MainActivity home = openHome().get();
        FitVerticalRecyclerView rows = homeRows(home);
        // Row 6 ("专题", rowtype 5): its first tile (themetype 3) jumps to the row titled "热门课程".
        ViewGroup tiles = (ViewGroup) row(rows, 6).itemView;
        // Waits until row 2 is unbound or sits wholly above the top edge. This way the final check
        // proves that the jump brought the row back, not that it was on screen already.
        waitUntil("row 2 to leave the screen", () -> rows.findViewHolderForAdapterPosition(2) == null
                || rows.findViewHolderForAdapterPosition(2).itemView.getBottom() <= 0);
        tiles.getChildAt(0).requestFocus();
        // The key goes through the window's decor view, so it is dispatched to the focused tile
        // the way a remote key would be, rather than as a direct click.
        press(home.getWindow().getDecorView(), KeyEvent.KEYCODE_DPAD_CENTER);
        waitUntil("row 2 selected and shown", () -> {
            RecyclerView.ViewHolder target = rows.findViewHolderForAdapterPosition(2);
            // All conditions must hold in the same poll. The row must be selected at position 2,
            // hold focus, have its top and bottom inside the list's height, and scrolling must
            // have stopped. A row still moving or only partly visible keeps the wait going.
            return rows.getSelectedPosition() == 2 && target != null && rows.getFocusedChild() == target.itemView
                    && target.itemView.getTop() >= 0 && target.itemView.getBottom() <= rows.getHeight()
                    && rows.getScrollState() == RecyclerView.SCROLL_STATE_IDLE;
        });
    }
}
