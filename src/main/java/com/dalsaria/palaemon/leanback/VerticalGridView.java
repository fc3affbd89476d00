package com.dalsaria.palaemon.leanback;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Grid that scrolls vertically; items fill each row of numColumns from left to right.
 */
public class VerticalGridView extends BaseGridView {

    public VerticalGridView(Context context) {
        this(context, null);
    }

    public VerticalGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Hook for subclasses that read their own XML attributes; the grid has none of its own.
     */
    protected void initAttributes(Context context, AttributeSet attrs) {
    }

    public void setNumColumns(int numColumns) {
        mLayoutManager.setSpanCount(numColumns);
    }
}
