/*
 * Grid that scrolls horizontally and lets its size, padding and margin be given in design units.
 * The base grid's layout manager is switched to horizontal orientation, so its span count becomes
 * the number of rows. A GonViewDelegate is built in the constructor and reads the gon attributes
 * when XML attributes are present. Every IGonView method, and setLayoutParams, hands its values to
 * that delegate, which holds the design-unit sizes. Callers choose the row count with setNumRows.
 */
package com.dalsaria.palaemon.leanback;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.dalsaria.gonzalez.IGonView;
import com.dalsaria.gonzalez.delegate.GonViewDelegate;

/**
 * Grid that scrolls horizontally; items fill each column of numRows from top to bottom.
 * Its size, margins and paddings can be given in design px (gon_* attributes, IGonView).
 */
public class HorizontalGridView extends BaseGridView implements IGonView {
    private GonViewDelegate mGonViewDelegate;

    /**
     * Built from code: passes null attributes down the chain, so the delegate keeps its defaults.
     */
    public HorizontalGridView(Context context) {
        this(context, null);
    }

    public HorizontalGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The layout manager comes from the base grid and is set up during super; switching it to
        // horizontal here makes span count mean rows instead of columns.
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // The delegate is created only after super returns, so the field is still null during the
        // superclass constructor.
        mGonViewDelegate = new GonViewDelegate(this);
        // The shorter constructors pass null attrs, and then no gon attributes are read.
        if (attrs != null) {
            mGonViewDelegate.initAttributes(context, attrs);
        }
    }

    /**
     * Hook for subclasses that read their own XML attributes; the grid has none of its own.
     */
    protected void initAttributes(Context context, AttributeSet attrs) {
    }

    public void setNumRows(int numRows) {
        // Items fill each column top to bottom, so the span count is the row count: for example,
        // 12 items with 3 rows make 4 columns.
        mLayoutManager.setSpanCount(numRows);
    }

    /**
     * The null check lets calls that arrive before the constructor assigns the delegate, such as
     * any from the superclass constructor, go straight to the view.
     */
    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        // Sizes and margins given in design px are written into the params first.
        if (mGonViewDelegate != null) {
            // The delegate writes design-unit sizes and margins into the params before super
            // stores them, so the view is laid out with the converted values.
            mGonViewDelegate.setLayoutParams(params);
        }
        super.setLayoutParams(params);
    }

    /**
     * This and every IGonView method after it forward their arguments unchanged to the delegate,
     * which keeps the design-unit values and applies them to the view.
     */
    @Override
    public void setGonSize(int gonWidth, int gonHeight) {
        mGonViewDelegate.setGonSize(gonWidth, gonHeight);
    }

    @Override
    public int getGonWidth() {
        return mGonViewDelegate.getGonWidth();
    }

    @Override
    public void setGonWidth(int gonWidth) {
        mGonViewDelegate.setGonWidth(gonWidth);
    }

    @Override
    public int getGonHeight() {
        return mGonViewDelegate.getGonHeight();
    }

    @Override
    public void setGonHeight(int gonHeight) {
        mGonViewDelegate.setGonHeight(gonHeight);
    }

    @Override
    public void setGonPadding(int gonPadding) {
        mGonViewDelegate.setGonPadding(gonPadding);
    }

    @Override
    public void setGonPadding(int left, int top, int right, int bottom) {
        mGonViewDelegate.setGonPadding(left, top, right, bottom);
    }

    @Override
    public void setGonMargin(int gonMargin) {
        mGonViewDelegate.setGonMargin(gonMargin);
    }

    @Override
    public void setGonMargin(int left, int top, int right, int bottom) {
        mGonViewDelegate.setGonMargin(left, top, right, bottom);
    }

    @Override
    public int getGonPaddingLeft() {
        return mGonViewDelegate.getGonPaddingLeft();
    }

    @Override
    public void setGonPaddingLeft(int gonPaddingLeft) {
        mGonViewDelegate.setGonPaddingLeft(gonPaddingLeft);
    }

    @Override
    public int getGonPaddingTop() {
        return mGonViewDelegate.getGonPaddingTop();
    }

    @Override
    public void setGonPaddingTop(int gonPaddingTop) {
        mGonViewDelegate.setGonPaddingTop(gonPaddingTop);
    }

    @Override
    public int getGonPaddingRight() {
        return mGonViewDelegate.getGonPaddingRight();
    }

    @Override
    public void setGonPaddingRight(int gonPaddingRight) {
        mGonViewDelegate.setGonPaddingRight(gonPaddingRight);
    }

    @Override
    public int getGonPaddingBottom() {
        return mGonViewDelegate.getGonPaddingBottom();
    }

    @Override
    public void setGonPaddingBottom(int gonPaddingBottom) {
        mGonViewDelegate.setGonPaddingBottom(gonPaddingBottom);
    }

    @Override
    public int getGonMarginLeft() {
        return mGonViewDelegate.getGonMarginLeft();
    }

    @Override
    public void setGonMarginLeft(int gonMarginLeft) {
        mGonViewDelegate.setGonMarginLeft(gonMarginLeft);
    }

    @Override
    public int getGonMarginTop() {
        return mGonViewDelegate.getGonMarginTop();
    }

    @Override
    public void setGonMarginTop(int gonMarginTop) {
        mGonViewDelegate.setGonMarginTop(gonMarginTop);
    }

    @Override
    public int getGonMarginRight() {
        return mGonViewDelegate.getGonMarginRight();
    }

    @Override
    public void setGonMarginRight(int gonMarginRight) {
        mGonViewDelegate.setGonMarginRight(gonMarginRight);
    }

    @Override
    public int getGonMarginBottom() {
        return mGonViewDelegate.getGonMarginBottom();
    }

    @Override
    public void setGonMarginBottom(int gonMarginBottom) {
        mGonViewDelegate.setGonMarginBottom(gonMarginBottom);
    }
}
