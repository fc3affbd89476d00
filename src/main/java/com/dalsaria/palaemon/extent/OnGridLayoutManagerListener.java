/*
 * Callbacks for grid list events: items added, removed (start and count), moved (from and to) or
 * changed, a smooth scroll request with its dx and dy, and a hit-the-wall signal with no
 * arguments.
 */
package com.dalsaria.palaemon.extent;

import android.support.v7.widget.RecyclerView;

import com.dalsaria.palaemon.leanback.BaseGridView;

public interface OnGridLayoutManagerListener {
    void onItemsAdded(RecyclerView recyclerView);

    void onItemsRemoved(RecyclerView recyclerView, int positionStart, int itemCount);

    void onItemsMoved(RecyclerView recyclerView, int from, int to);

    void onItemsChanged(RecyclerView recyclerView);

    void onRequestSmoothScroll(BaseGridView recyclerView, int dx, int dy);

    void onRecyclerViewHitTheWall();
}
