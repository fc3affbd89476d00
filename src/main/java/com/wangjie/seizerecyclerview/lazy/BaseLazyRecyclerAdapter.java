package com.wangjie.seizerecyclerview.lazy;

import android.support.v7.widget.RecyclerView;

import com.wangjie.seizerecyclerview.BaseRecyclerAdapter;
import com.wangjie.seizerecyclerview.BaseViewHolder;
import com.wangjie.seizerecyclerview.SeizeAdapter;

/**
 * Adapter that binds BaseLazyViewHolders in two passes: the instant bind with every bind, and the
 * lazy bind once the RecyclerView is not scrolling (right after the bind if it is idle, else when
 * the scroll comes to rest). Also passes onViewDetachedFromWindow on to the holders.
 */
public class BaseLazyRecyclerAdapter extends BaseRecyclerAdapter {
    private RecyclerView recyclerView;

    private final RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                lazyBindVisibleHolders(recyclerView);
            }
        }
    };

    public BaseLazyRecyclerAdapter() {
    }

    /**
     * Wraps one seize adapter.
     */
    @SuppressWarnings("unchecked")
    public static BaseLazyRecyclerAdapter single(SeizeAdapter seizeAdapter) {
        BaseLazyRecyclerAdapter adapter = new BaseLazyRecyclerAdapter();
        adapter.setSeizeAdapters(seizeAdapter);
        return adapter;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
        recyclerView.addOnScrollListener(onScrollListener);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        recyclerView.removeOnScrollListener(onScrollListener);
        if (this.recyclerView == recyclerView) {
            this.recyclerView = null;
        }
        super.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // For a lazy holder this only clears its lazy flag.
        super.onBindViewHolder(holder, position);
        if (holder instanceof BaseLazyViewHolder) {
            final BaseLazyViewHolder lazyHolder = (BaseLazyViewHolder) holder;
            lazyHolder.onInstantBindViewHolder(lazyHolder, lazyHolder.getSeizePosition());
            if (recyclerView == null || recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                // After the layout pass that binds it; runs at most once per bind.
                lazyHolder.itemView.post(new Runnable() {
                    @Override
                    public void run() {
                        lazyHolder.onLazyBindViewHolder();
                    }
                });
            }
        }
    }

    @Override
    public void onViewDetachedFromWindow(BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        holder.onViewDetachedFromWindow();
    }

    private static void lazyBindVisibleHolders(RecyclerView recyclerView) {
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(recyclerView.getChildAt(i));
            if (holder instanceof BaseLazyViewHolder) {
                ((BaseLazyViewHolder) holder).onLazyBindViewHolder();
            }
        }
    }
}
