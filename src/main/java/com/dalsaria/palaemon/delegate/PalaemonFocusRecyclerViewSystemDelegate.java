/*
 * Decides, for a grid RecyclerView, whether a D-pad press should leave the grid at an edge. Each
 * direction method reads the selected position and the column count (vertical grid) or the row
 * count (horizontal grid) from the view. Only when the selection sits on the matching edge does it
 * offer the key to the edge listener first, then fall back to the superclass handler. Away from an
 * edge every method returns false, which reports the key as not handled here. down() adds one
 * jump: from the second-to-last row to the last item when nothing lies directly below.
 */
package com.dalsaria.palaemon.delegate;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.palaemon.interfaces.PalaemonFocusRecyclerView;
import com.dalsaria.palaemon.layout.DBHorizontalRecyclerView;
import com.dalsaria.palaemon.layout.DBVerticalRecyclerView;

public class PalaemonFocusRecyclerViewSystemDelegate extends BasePalaemonFocusViewGroupSystemDelegate implements PalaemonFocusRecyclerView {
    private final int ORIENTATION_VERTICAL = 0;
    private final int ORIENTATION_HORIZONTAL = 1;
    private RecyclerView mRecyclerView;
    /**
     * Optional edge hook; when set, it is asked first at every edge, and a true return skips the
     * superclass fallback.
     */
    private OnPalaemonFocusRecyclerViewSystemDelegateListener onPalaemonFocusRecyclerViewSystemDelegate;

    /**
     * 0:竖直，1水平
     */
    private int orientation = ORIENTATION_VERTICAL;
    /**
     * Scratch copies of the selected position, row count, column count and item count; each method
     * reloads the ones it uses before testing them, so no value carries over between calls.
     */
    private int rows;
    private int selection;
    private int column;
    private int counts;

    /**
     * Orientation comes from the concrete class. The casts in the direction methods assume the
     * view is one of the two grid types, and any other RecyclerView keeps the vertical setting.
     */
    public PalaemonFocusRecyclerViewSystemDelegate(RecyclerView recyclerView) {
        super(recyclerView);
        if (recyclerView instanceof DBVerticalRecyclerView) {
            orientation = ORIENTATION_VERTICAL;
        } else if (recyclerView instanceof DBHorizontalRecyclerView) {
            orientation = ORIENTATION_HORIZONTAL;
        }
        this.mRecyclerView = recyclerView;
    }

    public void setOnPalaemonFocusRecyclerViewSystemDelegateListener(OnPalaemonFocusRecyclerViewSystemDelegateListener onPalaemonFocusRecyclerViewSystemDelegate) {
        this.onPalaemonFocusRecyclerViewSystemDelegate = onPalaemonFocusRecyclerViewSystemDelegate;
    }

    @Override
    public boolean left() {
        boolean result = false;
        switch (orientation) {
            case ORIENTATION_VERTICAL:
                selection = ((DBVerticalRecyclerView) mRecyclerView).getSelectedPosition();
                column = ((DBVerticalRecyclerView) mRecyclerView).getNumColumns();
                // First column: with 4 columns, position 8 gives 8 % 4 == 0 and is an edge, while
                // position 9 is not. The listener runs first, and super.left() runs only if the
                // listener is absent or returns false. getNumColumns() is used as a divisor, so it
                // must be at least 1.
                if (selection % column == 0) {
                    if ((this.onPalaemonFocusRecyclerViewSystemDelegate != null && this.onPalaemonFocusRecyclerViewSystemDelegate.onEdgeKeyEvent(KeyEvent.KEYCODE_DPAD_LEFT)) ||
                            super.left()
                            ) result = true;
                }
                break;
            case ORIENTATION_HORIZONTAL:
                selection = ((DBHorizontalRecyclerView) mRecyclerView).getSelectedPosition();
                rows = ((DBHorizontalRecyclerView) mRecyclerView).getNumRows();
                Log.d("yl", this.getClass().getName() + "--------left------" + selection + " " + rows);
                // The horizontal grid fills column by column, so the first column holds positions
                // 0 to rows - 1; with 3 rows, positions 0, 1 and 2 are on the left edge.
                if (selection < rows) {
                    if ((this.onPalaemonFocusRecyclerViewSystemDelegate != null && this.onPalaemonFocusRecyclerViewSystemDelegate.onEdgeKeyEvent(KeyEvent.KEYCODE_DPAD_LEFT)) ||
                            super.left()
                            ) result = true;
                }
                break;
            default:
                break;
        }
        return result;

    }

    @Override
    public boolean up() {
        boolean result = false;
        switch (orientation) {
            case ORIENTATION_VERTICAL:
                selection = ((DBVerticalRecyclerView) mRecyclerView).getSelectedPosition();
                column = ((DBVerticalRecyclerView) mRecyclerView).getNumColumns();
                // The top row holds positions 0 to column - 1; with 4 columns, position 2 is an
                // edge and position 5 is not.
                if (selection < column) {
                    if ((this.onPalaemonFocusRecyclerViewSystemDelegate != null && this.onPalaemonFocusRecyclerViewSystemDelegate.onEdgeKeyEvent(KeyEvent.KEYCODE_DPAD_UP)) ||
                            super.up()
                            ) result = true;
                }
                break;
            case ORIENTATION_HORIZONTAL:
                rows = ((DBHorizontalRecyclerView) mRecyclerView).getNumRows();
                selection = ((DBHorizontalRecyclerView) mRecyclerView).getSelectedPosition();
                Log.d("yl", this.getClass().getName() + "-------up-------" + selection + " " + rows);
                // In the horizontal grid each column starts at a multiple of rows; with 3 rows,
                // positions 0, 3 and 6 sit on the top edge.
                if (selection % rows == 0) {
                    if ((this.onPalaemonFocusRecyclerViewSystemDelegate != null && this.onPalaemonFocusRecyclerViewSystemDelegate.onEdgeKeyEvent(KeyEvent.KEYCODE_DPAD_UP)) ||
                            super.up()
                            ) result = true;
                }
                break;
            default:
                break;
        }
        return result;
    }

    @Override
    public boolean right() {
        RecyclerView.Adapter adapter = mRecyclerView.getAdapter();
        // Without an adapter there is no item count to test, so the press goes straight to the
        // superclass handler and the edge listener is not asked.
        if (adapter == null) {
            return super.right();
        }
        boolean result = false;
        switch (orientation) {
            case ORIENTATION_VERTICAL:
                selection = ((DBVerticalRecyclerView) mRecyclerView).getSelectedPosition();
                column = ((DBVerticalRecyclerView) mRecyclerView).getNumColumns();
                // The right edge is the last column of a row or the very last item. With 4 columns
                // and 10 items, position 7 (7 % 4 == 3) and position 9 are edges. This branch
                // returns true directly, the same result the other branches pass through result.
                if (selection % column == column - 1 ||
                        selection == adapter.getItemCount() - 1) {
                    if ((this.onPalaemonFocusRecyclerViewSystemDelegate != null && this.onPalaemonFocusRecyclerViewSystemDelegate.onEdgeKeyEvent(KeyEvent.KEYCODE_DPAD_RIGHT)) ||
                            super.right()
                            ) return true;
                }
                break;
            case ORIENTATION_HORIZONTAL:
                selection = ((DBHorizontalRecyclerView) mRecyclerView).getSelectedPosition();
                rows = ((DBHorizontalRecyclerView) mRecyclerView).getNumRows();
                // The last rows positions count as the right edge: with 10 items and 3 rows, any
                // selection >= 7 qualifies.
                if (adapter != null && selection >= adapter.getItemCount() - rows) {
                    if ((this.onPalaemonFocusRecyclerViewSystemDelegate != null && this.onPalaemonFocusRecyclerViewSystemDelegate.onEdgeKeyEvent(KeyEvent.KEYCODE_DPAD_RIGHT)) ||
                            super.right()
                            ) result = true;
                }
                break;
            default:
                break;
        }
        return result;
    }

    @Override
    public boolean down() {
        RecyclerView.Adapter adapter = mRecyclerView.getAdapter();
        if (adapter == null) {
            // With no adapter, down still consults the edge listener before the superclass, unlike
            // right().
            return (this.onPalaemonFocusRecyclerViewSystemDelegate != null && this.onPalaemonFocusRecyclerViewSystemDelegate.onEdgeKeyEvent(KeyEvent.KEYCODE_DPAD_DOWN)) ||
                    super.down()
                    ;
        }
        boolean result = false;
        switch (orientation) {
            case ORIENTATION_VERTICAL:
                selection = ((DBVerticalRecyclerView) mRecyclerView).getSelectedPosition();
                column = ((DBVerticalRecyclerView) mRecyclerView).getNumColumns();
                counts = adapter.getItemCount();
                // curRows is 1-based, and totalRows rounds the item count up to whole rows. With 4
                // columns and 10 items, totalRows is 3 and position 6 lies on row 2.
                int curRows = selection / column + 1;
                int totalRows = counts % column == 0 ?
                        counts / column :
                        counts / column + 1;
                // On the second-to-last row with no item directly below, jump to the last item
                if (curRows == totalRows - 1 &&
                        counts - selection <= column &&
                        column > 1
                        ) {
                    // Trace with 4 columns and 10 items: position 6 is on row 2 and 10 - 6 = 4 <=
                    // 4, so nothing sits below it and focus jumps to item 9. Position 5 gives 10 -
                    // 5 = 5 and falls through, since item 9 lies directly below it. The column > 1
                    // guard keeps single-column lists out of this path. When the last item has no
                    // laid-out view, the jump is skipped.
                    View view = mRecyclerView.getLayoutManager().findViewByPosition(counts - 1);
                    if (view != null) {
                        View v = view;
                        // Same walk as unLimitBlockOfParents in the view delegate: it clears
                        // FOCUS_BLOCK_DESCENDANTS on the item and every ancestor so requestFocus
                        // can reach it, and it stops at the first parent that is not a View.
                        while (true) {
                            if (v != null) {

                                if (v instanceof ViewGroup) {
                                    ViewGroup viewGroup = (ViewGroup) v;
                                    if (viewGroup.getDescendantFocusability() == ViewGroup.FOCUS_BLOCK_DESCENDANTS) {
                                        viewGroup.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
                                    }

                                }
                                if (v.getParent() == null) {
                                    break;
                                } else if (v.getParent() instanceof View) {
                                    v = (View) v.getParent();
                                } else {
                                    break;
                                }
                            } else {
                                break;
                            }
                        }
                        // True is returned whatever requestFocus reports, so the key counts as
                        // handled.
                        view.requestFocus();
                        return true;
                    }
                }
                // Only the last row is a bottom edge; with 10 items and 4 columns, that is
                // positions 8 and 9.
                if (curRows == totalRows) {
                    if ((this.onPalaemonFocusRecyclerViewSystemDelegate != null && this.onPalaemonFocusRecyclerViewSystemDelegate.onEdgeKeyEvent(KeyEvent.KEYCODE_DPAD_DOWN)) ||
                            super.down()
                            ) result = true;

                }
                break;
            case ORIENTATION_HORIZONTAL:
                selection = ((DBHorizontalRecyclerView) mRecyclerView).getSelectedPosition();
                rows = ((DBHorizontalRecyclerView) mRecyclerView).getNumRows();
                // Horizontal grid, bottom edge: the last slot in each column, where position %
                // rows == rows - 1. In a short final column, the last item also counts as an
                // edge.
                if (selection % rows == rows - 1 ||
                        selection == adapter.getItemCount() - 1) {
                    if ((this.onPalaemonFocusRecyclerViewSystemDelegate != null && this.onPalaemonFocusRecyclerViewSystemDelegate.onEdgeKeyEvent(KeyEvent.KEYCODE_DPAD_DOWN)) ||
                            super.down()
                            ) result = true;
                }
                break;
            default:
                break;
        }
        return result;
    }

    /**
     * Each focus-target setter below forwards unchanged to the superclass.
     */
    @Override
    public void setFocusLeftId(int focusLeftId) {
        super.setFocusLeftId(focusLeftId);
    }

    @Override
    public void setFocusLeftView(View focusLeftView) {
        super.setFocusLeftView(focusLeftView);
    }

    @Override
    public void setFocusRightId(int focusRightId) {
        super.setFocusRightId(focusRightId);
    }

    @Override
    public void setFocusRightView(View focusRightView) {
        super.setFocusRightView(focusRightView);
    }

    @Override
    public void setFocusUpId(int focusUpId) {
        super.setFocusUpId(focusUpId);
    }

    @Override
    public void setFocusUpView(View focusUpView) {
        super.setFocusUpView(focusUpView);
    }

    @Override
    public void setFocusDownId(int focusDownId) {
        super.setFocusDownId(focusDownId);
    }

    @Override
    public void setFocusDownView(View focusDownView) {
        super.setFocusDownView(focusDownView);
    }

    @Override
    public void setOnRecyclerViewPalaomenListener(OnPalaemonFocusRecyclerViewSystemDelegateListener onPalaemonFocusRecyclerViewSystemDelegate) {

    }

    /**
     * Callback for edge presses. keyCode is one of the KEYCODE_DPAD_* constants, and returning
     * true marks the key as consumed so the superclass handler is skipped.
     */
    public interface OnPalaemonFocusRecyclerViewSystemDelegateListener {
        boolean onEdgeKeyEvent(int keyCode);
    }
}
