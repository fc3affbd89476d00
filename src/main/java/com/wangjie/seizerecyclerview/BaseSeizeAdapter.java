package com.wangjie.seizerecyclerview;

import android.view.View;
import android.view.ViewGroup;

/**
 * A section with an optional header view before its items. The notify methods take positions in
 * this section's own items and pass them on to the parent adapter at the matching positions.
 */
public abstract class BaseSeizeAdapter implements SeizeAdapter<BaseViewHolder> {
    /**
     * Sub view type of the header; item view types must differ from it.
     */
    public static final int VIEW_TYPE_HEADER = Integer.MIN_VALUE;

    private BaseRecyclerAdapter parentAdapter;
    private View header;

    public abstract BaseViewHolder onCreateTypeViewHolder(ViewGroup parent, int viewType);

    public abstract Object getItem(int position);

    public abstract int getSourceItemCount();

    /**
     * View type of the item at sourcePosition; one type unless overridden.
     */
    public int getSourcePositionViewType(int sourcePosition) {
        return 0;
    }

    /**
     * Sets the view shown before the items; null removes it.
     */
    public void setHeader(View header) {
        this.header = header;
        if (parentAdapter != null) {
            parentAdapter.notifyDataSetChanged();
        }
    }

    private int getHeaderCount() {
        return header == null ? 0 : 1;
    }

    @Override
    public void setParentAdapter(BaseRecyclerAdapter parentAdapter) {
        this.parentAdapter = parentAdapter;
    }

    @Override
    public int getItemCount() {
        return getHeaderCount() + getSourceItemCount();
    }

    @Override
    public int getItemViewType(int subPosition) {
        int sourcePosition = subPositionToSubSourcePosition(subPosition);
        return sourcePosition < 0 ? VIEW_TYPE_HEADER : getSourcePositionViewType(sourcePosition);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_HEADER) {
            View headerView = header;
            // A recycled header view may still hang on a parent it was removed from.
            if (headerView.getParent() instanceof ViewGroup && headerView.getParent() != parent) {
                ((ViewGroup) headerView.getParent()).removeView(headerView);
            }
            return new BaseViewHolder(headerView) {
                @Override
                public void onBindViewHolder(BaseViewHolder holder, SeizePosition seizePosition) {
                }
            };
        }
        return onCreateTypeViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, SeizePosition seizePosition) {
        holder.onBindViewHolder(holder, seizePosition);
    }

    @Override
    public int subPositionToSubSourcePosition(int subPosition) {
        return subPosition - getHeaderCount();
    }

    /**
     * Position in the parent adapter of the item at sourcePosition.
     */
    private int toParentPosition(int sourcePosition) {
        return parentAdapter.getSeizeAdapterStart(this) + getHeaderCount() + sourcePosition;
    }

    public void notifyDataSetChanged() {
        if (parentAdapter != null) {
            parentAdapter.notifyDataSetChanged();
        }
    }

    public void notifyItemChanged(int position) {
        if (parentAdapter != null) {
            parentAdapter.notifyItemChanged(toParentPosition(position));
        }
    }

    public void notifyItemRangeChanged(int positionStart, int itemCount) {
        if (parentAdapter != null) {
            parentAdapter.notifyItemRangeChanged(toParentPosition(positionStart), itemCount);
        }
    }

    public void notifyItemRangeInserted(int positionStart, int itemCount) {
        if (parentAdapter != null) {
            parentAdapter.notifyItemRangeInserted(toParentPosition(positionStart), itemCount);
        }
    }

    public void notifyItemRemoved(int position) {
        if (parentAdapter != null) {
            parentAdapter.notifyItemRemoved(toParentPosition(position));
        }
    }

    public void notifyItemRangeRemoved(int positionStart, int itemCount) {
        if (parentAdapter != null) {
            parentAdapter.notifyItemRangeRemoved(toParentPosition(positionStart), itemCount);
        }
    }
}
