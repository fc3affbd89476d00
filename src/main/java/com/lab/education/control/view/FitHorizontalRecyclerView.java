/*
 * Horizontal recycler view from DBHorizontalRecyclerView that also declares IGonView. Its
 * constructors only forward to the parent, and no IGonView method is written here.
 */
package com.lab.education.control.view;

import android.content.Context;
import android.util.AttributeSet;

import com.dalsaria.gonzalez.IGonView;
import com.dalsaria.palaemon.layout.DBHorizontalRecyclerView;

public class FitHorizontalRecyclerView extends DBHorizontalRecyclerView implements IGonView {
    public FitHorizontalRecyclerView(Context context) {
        super(context);
    }

    public FitHorizontalRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FitHorizontalRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
