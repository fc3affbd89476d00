/*
 * Forwards a RecyclerView's scroll deltas dx and dy to an implementer.
 */
package com.lab.education.ui.collect.interfaces;

import android.support.v7.widget.RecyclerView;

/**
 * 滑动状态接口
 */
public interface IScrolleState {
    void onScrolled(RecyclerView recyclerView, int dx, int dy);
}
