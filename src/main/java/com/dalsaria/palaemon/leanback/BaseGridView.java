package com.dalsaria.palaemon.leanback;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * RecyclerView grid for the D-pad with one selected position. Selection and focus move together:
 * a D-pad key inside the grid moves the selection by one item or one line and focuses the new
 * item; an item that takes focus otherwise becomes the selection. The selected item is scrolled
 * to the middle of the grid (not past either end), and every change is reported to the
 * OnChildViewHolderSelectedListeners. Focus entering the grid from outside goes to the selected
 * item. A key on the grid's edge is left unhandled, so focus search can leave the grid.
 */
public abstract class BaseGridView extends RecyclerView {

    /**
     * Sees every key before the grid and its items; return true to consume it.
     */
    public interface OnKeyInterceptListener {
        boolean onInterceptKeyEvent(KeyEvent event);
    }

    final GridLayoutManager mLayoutManager;
    private OnKeyInterceptListener mOnKeyInterceptListener;
    private OnChildViewHolderSelectedListener mChildViewHolderSelectedListener;
    private ArrayList<OnChildViewHolderSelectedListener> mChildViewHolderSelectedListeners;

    /**
     * The selected item lacks a view or moved; centre it at the next layout.
     */
    private boolean mAlignPending;
    /**
     * Set while a focus change made by the grid itself should scroll at once, not smoothly.
     */
    private boolean mAlignImmediately;
    /**
     * The selection moved, with focus inside the grid, to an item without a view; focus it after
     * the next layout, even if that layout dropped the focused item.
     */
    private boolean mFocusAfterLayout;
    private boolean mPositionedPending;
    private int mDispatchedPosition = NO_POSITION;
    private ViewHolder mDispatchedHolder;

    public BaseGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mLayoutManager = new GridLayoutManager(this, LinearLayoutManager.VERTICAL);
        setLayoutManager(mLayoutManager);
        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
        setOverScrollMode(OVER_SCROLL_NEVER);
        // A changed item keeps its view, so focus is not lost to a cross-fade copy.
        if (getItemAnimator() instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) getItemAnimator()).setSupportsChangeAnimations(false);
        }
        addItemDecoration(new SpacingDecoration());
    }

    ///////////////////////////////////////////////////////////////////////////
    // selection
    ///////////////////////////////////////////////////////////////////////////

    /**
     * The selected adapter position, or NO_POSITION before the grid has laid out any item.
     */
    public int getSelectedPosition() {
        return mLayoutManager.mFocusPosition;
    }

    /**
     * Selects the item and scrolls it to the middle at once; it is focused if focus is inside the
     * grid. A position out of range is clamped at the next layout.
     */
    public void setSelectedPosition(int position) {
        select(position, false);
    }

    /**
     * Selects the item as {@link #setSelectedPosition(int)} does, scrolling it to the middle
     * smoothly when it is laid out.
     */
    @Override
    public void smoothScrollToPosition(int position) {
        select(position, true);
    }

    private void select(int position, boolean smooth) {
        // A scroll still running would carry the list past the item.
        stopScroll();
        mLayoutManager.mFocusPosition = position;
        View view = findLaidOutView(position);
        if (view == null) {
            mAlignPending = true;
            mFocusAfterLayout = hasFocusInside();
            requestLayout();
            return;
        }
        if (hasFocusInside() && getFocusedChild() != view) {
            mAlignImmediately = !smooth;
            try {
                view.requestFocus();
            } finally {
                mAlignImmediately = false;
            }
        }
        alignToView(view, smooth);
        dispatchSelected(view, smooth && getScrollState() != SCROLL_STATE_IDLE);
    }

    public void setOnChildViewHolderSelectedListener(OnChildViewHolderSelectedListener listener) {
        mChildViewHolderSelectedListener = listener;
    }

    public void addOnChildViewHolderSelectedListener(OnChildViewHolderSelectedListener listener) {
        if (mChildViewHolderSelectedListeners == null) {
            mChildViewHolderSelectedListeners = new ArrayList<>();
        }
        mChildViewHolderSelectedListeners.add(listener);
    }

    public void setOnKeyInterceptListener(OnKeyInterceptListener listener) {
        mOnKeyInterceptListener = listener;
    }

    boolean isAlignPending() {
        return mAlignPending;
    }

    /**
     * The item's view, when it is laid out and no layout is pending that could still move it.
     */
    private View findLaidOutView(int position) {
        LayoutManager layoutManager = getLayoutManager();
        if (position < 0 || layoutManager == null || getAdapter() == null
                || isLayoutRequested() || hasPendingAdapterUpdates()) {
            return null;
        }
        return layoutManager.findViewByPosition(position);
    }

    private View findSelectedView() {
        LayoutManager layoutManager = getLayoutManager();
        int position = getSelectedPosition();
        if (layoutManager == null || position < 0) {
            return null;
        }
        return layoutManager.findViewByPosition(position);
    }

    private boolean hasFocusInside() {
        return getFocusedChild() != null && !isFocused();
    }

    private void dispatchSelected(View view, boolean positionedLater) {
        int position = getSelectedPosition();
        ViewHolder holder = view == null ? null : getChildViewHolder(view);
        if (position == mDispatchedPosition && holder == mDispatchedHolder) {
            return;
        }
        mDispatchedPosition = position;
        mDispatchedHolder = holder;
        if (mChildViewHolderSelectedListener != null) {
            mChildViewHolderSelectedListener.onChildViewHolderSelected(this, holder, position, 0);
        }
        if (mChildViewHolderSelectedListeners != null) {
            for (int i = mChildViewHolderSelectedListeners.size() - 1; i >= 0; i--) {
                mChildViewHolderSelectedListeners.get(i).onChildViewHolderSelected(this, holder, position, 0);
            }
        }
        if (positionedLater) {
            mPositionedPending = true;
        } else {
            dispatchPositioned();
        }
    }

    private void dispatchPositioned() {
        mPositionedPending = false;
        int position = getSelectedPosition();
        View view = findSelectedView();
        ViewHolder holder = view == null ? null : getChildViewHolder(view);
        if (mChildViewHolderSelectedListener != null) {
            mChildViewHolderSelectedListener.onChildViewHolderSelectedAndPositioned(this, holder, position, 0);
        }
        if (mChildViewHolderSelectedListeners != null) {
            for (int i = mChildViewHolderSelectedListeners.size() - 1; i >= 0; i--) {
                mChildViewHolderSelectedListeners.get(i).onChildViewHolderSelectedAndPositioned(this, holder, position, 0);
            }
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE && mPositionedPending) {
            dispatchPositioned();
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // layout and scrolling
    ///////////////////////////////////////////////////////////////////////////

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        int count = getAdapter() == null ? 0 : getAdapter().getItemCount();
        if (getLayoutManager() == null || count == 0) {
            mDispatchedPosition = NO_POSITION;
            mDispatchedHolder = null;
            return;
        }
        int position = getSelectedPosition();
        if (position >= count) {
            mLayoutManager.mFocusPosition = count - 1;
        } else if (position < 0) {
            mLayoutManager.mFocusPosition = 0;
        }
        View view = findSelectedView();
        if (view == null) {
            return;
        }
        if (mAlignPending) {
            mAlignPending = false;
            alignToView(view, false);
        }
        // The layout may have moved focus (e.g. its item was rebound or recycled); it goes back to
        // the selection. A grid blocking its descendants keeps the focus itself.
        if ((hasFocusInside() && getFocusedChild() != view)
                || (mFocusAfterLayout && getDescendantFocusability() != FOCUS_BLOCK_DESCENDANTS)) {
            mAlignImmediately = true;
            try {
                view.requestFocus();
            } finally {
                mAlignImmediately = false;
            }
        }
        mFocusAfterLayout = false;
        dispatchSelected(view, false);
    }

    private boolean isVerticalLayout() {
        LayoutManager layoutManager = getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).getOrientation() == LinearLayoutManager.VERTICAL;
        }
        return layoutManager == null || layoutManager.canScrollVertically();
    }

    private int getLineSize() {
        LayoutManager layoutManager = getLayoutManager();
        if (layoutManager instanceof android.support.v7.widget.GridLayoutManager) {
            return Math.max(1, ((android.support.v7.widget.GridLayoutManager) layoutManager).getSpanCount());
        }
        return 1;
    }

    /**
     * Scrolls so the item's centre meets the grid's centre; the layout manager stops the scroll
     * at either end of the list. Only done with the grid's own layout manager.
     */
    private void alignToView(View view, boolean smooth) {
        if (getLayoutManager() != mLayoutManager) {
            return;
        }
        int dx = 0;
        int dy = 0;
        if (isVerticalLayout()) {
            int centre = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2;
            dy = (view.getTop() + view.getBottom()) / 2 - centre;
        } else {
            int centre = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2;
            dx = (view.getLeft() + view.getRight()) / 2 - centre;
        }
        if (dx == 0 && dy == 0) {
            return;
        }
        if (smooth) {
            smoothScrollBy(dx, dy);
        } else {
            scrollBy(dx, dy);
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // focus
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public void requestChildFocus(View child, View focused) {
        super.requestChildFocus(child, focused);
        // Focus moved by the layout itself does not change the selection; onLayout puts focus
        // back on the selected item.
        int position = getChildAdapterPosition(child);
        if (position == NO_POSITION || isComputingLayout()) {
            return;
        }
        mLayoutManager.mFocusPosition = position;
        boolean smooth = !mAlignImmediately;
        alignToView(child, smooth);
        dispatchSelected(child, smooth && getScrollState() != SCROLL_STATE_IDLE);
    }

    /**
     * A focus request on the grid goes to the selected item first.
     */
    @Override
    protected boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
        if (isComputingLayout()) {
            return false;
        }
        View view = findSelectedView();
        if (view != null && view.getVisibility() == VISIBLE && view.requestFocus(direction, previouslyFocusedRect)) {
            return true;
        }
        return super.onRequestFocusInDescendants(direction, previouslyFocusedRect);
    }

    /**
     * While focus is outside the grid, only the selected item is offered to focus search, so
     * focus comes back to it.
     */
    @Override
    public void addFocusables(ArrayList<View> views, int direction, int focusableMode) {
        if (!hasFocus() && getDescendantFocusability() != FOCUS_BLOCK_DESCENDANTS) {
            View view = findSelectedView();
            if (view != null && view.getVisibility() == VISIBLE) {
                int before = views.size();
                view.addFocusables(views, direction, focusableMode);
                if (views.size() > before) {
                    return;
                }
            }
        }
        super.addFocusables(views, direction, focusableMode);
    }

    ///////////////////////////////////////////////////////////////////////////
    // keys
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (mOnKeyInterceptListener != null && mOnKeyInterceptListener.onInterceptKeyEvent(event)) {
            return true;
        }
        if (super.dispatchKeyEvent(event)) {
            return true;
        }
        return event.getAction() == KeyEvent.ACTION_DOWN && moveSelection(event.getKeyCode());
    }

    /**
     * Moves the selection one item (within a line) or one line for a D-pad key and focuses the
     * new item. Items whose view cannot take focus are skipped. Returns false on the grid's edge.
     */
    private boolean moveSelection(int keyCode) {
        LayoutManager layoutManager = getLayoutManager();
        View focusedChild = getFocusedChild();
        if (layoutManager == null || getAdapter() == null || focusedChild == null || isFocused()) {
            return false;
        }
        boolean vertical = isVerticalLayout();
        int direction;
        boolean alongLine;
        boolean forward;
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_UP:
                direction = View.FOCUS_UP;
                alongLine = !vertical;
                forward = false;
                break;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                direction = View.FOCUS_DOWN;
                alongLine = !vertical;
                forward = true;
                break;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                direction = View.FOCUS_LEFT;
                alongLine = vertical;
                forward = false;
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                direction = View.FOCUS_RIGHT;
                alongLine = vertical;
                forward = true;
                break;
            default:
                return false;
        }
        int count = getAdapter().getItemCount();
        int position = getChildAdapterPosition(focusedChild);
        if (position == NO_POSITION) {
            position = getSelectedPosition();
        }
        if (position < 0 || position >= count) {
            return false;
        }
        int lineSize = getLineSize();
        int target = position;
        View targetView;
        while (true) {
            target = nextPosition(target, count, lineSize, alongLine, forward);
            if (target == NO_POSITION) {
                return false;
            }
            targetView = layoutManager.findViewByPosition(target);
            if (targetView == null || targetView.hasFocusable()) {
                break;
            }
        }
        mLayoutManager.mFocusPosition = target;
        if (targetView == null) {
            // Not laid out yet: onLayout scrolls to it and gives it focus.
            mAlignPending = true;
            mFocusAfterLayout = true;
            requestLayout();
            return true;
        }
        if (!targetView.requestFocus(direction)) {
            alignToView(targetView, true);
            dispatchSelected(targetView, getScrollState() != SCROLL_STATE_IDLE);
        }
        return true;
    }

    /**
     * Neighbour of position in one direction, or NO_POSITION past the grid's edge. A line move
     * into a shorter last line lands on the last item.
     */
    private static int nextPosition(int position, int count, int lineSize, boolean alongLine, boolean forward) {
        if (alongLine) {
            int target = forward ? position + 1 : position - 1;
            if (target < 0 || target >= count || target / lineSize != position / lineSize) {
                return NO_POSITION;
            }
            return target;
        }
        if (!forward) {
            return position - lineSize < 0 ? NO_POSITION : position - lineSize;
        }
        if (position + lineSize < count) {
            return position + lineSize;
        }
        return (count - 1) / lineSize > position / lineSize ? count - 1 : NO_POSITION;
    }

    ///////////////////////////////////////////////////////////////////////////
    // spacing
    ///////////////////////////////////////////////////////////////////////////

    public int getHorizontalSpacing() {
        return mLayoutManager.getHorizontalSpacing();
    }

    public void setHorizontalSpacing(int horizontalSpacing) {
        mLayoutManager.setHorizontalSpacing(horizontalSpacing);
    }

    public int getVerticalSpacing() {
        return mLayoutManager.getVerticalSpacing();
    }

    public void setVerticalSpacing(int verticalSpacing) {
        mLayoutManager.setVerticalSpacing(verticalSpacing);
    }

    /**
     * Puts the layout manager's spacing between lines and shares it out inside a line, so every
     * item of a line keeps the same width (or height).
     */
    private class SpacingDecoration extends ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            if (getLayoutManager() != mLayoutManager) {
                return;
            }
            int position = parent.getChildLayoutPosition(view);
            if (position == NO_POSITION) {
                return;
            }
            int lineSize = mLayoutManager.getSpanCount();
            int indexInLine = position % lineSize;
            int line = position / lineSize;
            int horizontal = mLayoutManager.getHorizontalSpacing();
            int vertical = mLayoutManager.getVerticalSpacing();
            if (mLayoutManager.getOrientation() == LinearLayoutManager.VERTICAL) {
                outRect.left = indexInLine * horizontal / lineSize;
                outRect.right = horizontal - (indexInLine + 1) * horizontal / lineSize;
                outRect.top = line > 0 ? vertical : 0;
            } else {
                outRect.top = indexInLine * vertical / lineSize;
                outRect.bottom = vertical - (indexInLine + 1) * vertical / lineSize;
                outRect.left = line > 0 ? horizontal : 0;
            }
        }
    }
}
