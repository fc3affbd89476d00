/*
 * Adds a delete overlay to the theme tile that shows only while the tile is focused and delete
 * mode is on.
 */
package com.lab.education.ui.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.lab.education.R;

public class Theme4DelectBlock extends Theme4Block {
    private TextView mViewDelectBg;
    private boolean isDeleteMode;

    public Theme4DelectBlock(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The overlay layout's root must be a TextView, as the cast requires.
        mViewDelectBg = (TextView) getViewStub(R.layout.layout_theme_4_block_delect);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        super.onFocusChange(v, hasFocus);
        mViewDelectBg.setVisibility(hasFocus && isDeleteMode ? VISIBLE : GONE);
    }

    /**
     * 删除模式时
     */
    public void setDeleteMode(boolean isDeleteMode,String text) {
        this.isDeleteMode = isDeleteMode;
        mViewDelectBg.setText(text);
        // When unfocused, visibility waits for the next focus change, which checks both
        // conditions.
        if (hasFocus()) {
            mViewDelectBg.setVisibility(isDeleteMode ? VISIBLE : GONE);
        }
    }
}
