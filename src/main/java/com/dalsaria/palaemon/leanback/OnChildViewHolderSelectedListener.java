package com.dalsaria.palaemon.leanback;

import android.support.v7.widget.RecyclerView;

/**
 * Told when a grid's selected position changes. child is null when the selected item has no view
 * yet. subposition is always 0 here.
 */
public abstract class OnChildViewHolderSelectedListener {

    /**
     * Called as soon as the selection changes; the grid may still be scrolling to it.
     */
    public void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder child, int position, int subposition) {
    }

    /**
     * Called once the selected item has been scrolled into its place.
     */
    public void onChildViewHolderSelectedAndPositioned(RecyclerView parent, RecyclerView.ViewHolder child, int position, int subposition) {
    }
}
