package com.dalsaria.palaemon.leanback;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Layout manager of a {@link BaseGridView}: a support grid (numColumns / numRows as span count)
 * that also holds the grid's selected position and its item spacing. The grid does the scrolling
 * of a focused item itself, so the default "bring focused child on screen" scroll is skipped.
 */
public class GridLayoutManager extends android.support.v7.widget.GridLayoutManager {
    private final BaseGridView mBaseGridView;
    /**
     * Selected adapter position, NO_POSITION until the grid has items.
     */
    int mFocusPosition = RecyclerView.NO_POSITION;
    private int mHorizontalSpacing;
    private int mVerticalSpacing;

    public GridLayoutManager(BaseGridView baseGridView, int orientation) {
        super(baseGridView.getContext(), 1, orientation, false);
        mBaseGridView = baseGridView;
    }

    /**
     * Sets the selected position without scrolling or telling listeners.
     */
    public void setmFocusPosition(int focusPosition) {
        mFocusPosition = focusPosition;
    }

    public int getHorizontalSpacing() {
        return mHorizontalSpacing;
    }

    /**
     * Gap in px between neighbouring items along x.
     */
    public void setHorizontalSpacing(int horizontalSpacing) {
        mHorizontalSpacing = horizontalSpacing;
        spacingChanged();
    }

    public int getVerticalSpacing() {
        return mVerticalSpacing;
    }

    /**
     * Gap in px between neighbouring items along y.
     */
    public void setVerticalSpacing(int verticalSpacing) {
        mVerticalSpacing = verticalSpacing;
        spacingChanged();
    }

    private void spacingChanged() {
        if (mBaseGridView.isComputingLayout()) {
            requestLayout();
        } else {
            mBaseGridView.invalidateItemDecorations();
        }
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // A selection made while its item had no view: lay out from that item so it gets one; the
        // grid centres it after layout.
        if (!state.isPreLayout() && mBaseGridView.isAlignPending() && state.getItemCount() > 0) {
            int position = Math.max(0, Math.min(mFocusPosition, state.getItemCount() - 1));
            if (findViewByPosition(position) == null) {
                scrollToPositionWithOffset(position, estimateCenterOffset());
            }
        }
        super.onLayoutChildren(recycler, state);
    }

    /**
     * Start offset that would roughly centre an item of the size of the present children.
     */
    private int estimateCenterOffset() {
        int space = getOrientation() == VERTICAL
                ? getHeight() - getPaddingTop() - getPaddingBottom()
                : getWidth() - getPaddingLeft() - getPaddingRight();
        int itemSize = 0;
        if (getChildCount() > 0) {
            View child = getChildAt(0);
            itemSize = getOrientation() == VERTICAL ? getDecoratedMeasuredHeight(child) : getDecoratedMeasuredWidth(child);
        }
        return Math.max(0, (space - itemSize) / 2);
    }

    /**
     * One extra page is laid out beyond the visible area, so the item a D-pad key moves to
     * usually has a view already.
     */
    @Override
    protected int getExtraLayoutSpace(RecyclerView.State state) {
        return getOrientation() == VERTICAL
                ? getHeight() - getPaddingTop() - getPaddingBottom()
                : getWidth() - getPaddingLeft() - getPaddingRight();
    }

    @Override
    public boolean onRequestChildFocus(RecyclerView parent, RecyclerView.State state, View child, View focused) {
        return true;
    }
}
