/*
 * Checks D-pad navigation in a five-column DBVerticalRecyclerView of 13 focusable 100×100 cells.
 * Key presses go through the activity, and the selected position and focused child are read after
 * each press.
 */
package com.dalsaria.palaemon.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DBVerticalRecyclerViewTest {

    private static class Cells extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView cell = new TextView(parent.getContext());
            // Cells must be focusable for the grid to move focus onto them.
            cell.setFocusable(true);
            cell.setLayoutParams(new RecyclerView.LayoutParams(100, 100));
            return new RecyclerView.ViewHolder(cell) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(String.valueOf(position));
        }

        @Override
        public int getItemCount() {
            return 13;
        }
    }

    /**
     * Returns whether the press was handled; the release completes the key, and idling lets any
     * posted focus change land.
     */
    private static boolean press(Activity activity, int keyCode) {
        boolean handled = activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        shadowOf(Looper.getMainLooper()).idle();
        return handled;
    }

    @Test
    public void dpadMovesTheSelectionByCellAndRowAndStopsAtTheEdges() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        DBVerticalRecyclerView grid = new DBVerticalRecyclerView(activity);
        // A width of 500 pixels holds exactly five 100-pixel columns, so the 13 cells form rows
        // 0–4, 5–9 and 10–12.
        root.addView(grid, new FrameLayout.LayoutParams(500, 300));
        activity.setContentView(root);
        grid.setNumColumns(5);
        grid.setAdapter(new Cells());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(grid.requestFocus());

        assertTrue(press(activity, KeyEvent.KEYCODE_DPAD_RIGHT));
        assertTrue(press(activity, KeyEvent.KEYCODE_DPAD_RIGHT));
        assertTrue(press(activity, KeyEvent.KEYCODE_DPAD_RIGHT));
        // Starting at position 0, three presses to the right give 3.
        assertEquals(3, grid.getSelectedPosition());
        assertTrue(press(activity, KeyEvent.KEYCODE_DPAD_DOWN));
        // Down moves one row, 3 + 5 = 8, and that cell itself takes the focus.
        assertEquals(8, grid.getSelectedPosition());
        assertTrue(grid.getLayoutManager().findViewByPosition(8).isFocused());
        assertTrue(press(activity, KeyEvent.KEYCODE_DPAD_DOWN));
        // From 8, one row down would be 13, which is past the end, so the grid falls back to 12.
        assertEquals("the short last row takes its last cell", 12, grid.getSelectedPosition());
        // There is no row below 12, so the key is not handled and the selection stays.
        assertFalse(press(activity, KeyEvent.KEYCODE_DPAD_DOWN));
        assertEquals(12, grid.getSelectedPosition());
    }
}
