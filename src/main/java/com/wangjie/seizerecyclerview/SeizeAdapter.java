package com.wangjie.seizerecyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * One section of a BaseRecyclerAdapter, with its own items and view types. Positions here are
 * sub positions: 0 is this section's first item (its header if it has one).
 */
public interface SeizeAdapter<VH extends RecyclerView.ViewHolder> {

    /**
     * Called by the parent adapter when this section is added to it.
     */
    void setParentAdapter(BaseRecyclerAdapter parentAdapter);

    int getItemCount();

    int getItemViewType(int subPosition);

    VH onCreateViewHolder(ViewGroup parent, int viewType);

    void onBindViewHolder(VH holder, SeizePosition seizePosition);

    /**
     * The index in this section's own items, or -1 for a header.
     */
    int subPositionToSubSourcePosition(int subPosition);
}
