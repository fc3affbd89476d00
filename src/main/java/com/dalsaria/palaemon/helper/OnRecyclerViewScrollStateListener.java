/*
 * Debounces RecyclerView scroll-state changes. Each change cancels the pending check and posts a
 * new one 50 ms later. That check reports the state to onRecyclerViewScrollStateChanged only if
 * the list is still in it, so subclasses override that hook to get states that have settled.
 */
package com.dalsaria.palaemon.helper;

import android.support.v7.widget.RecyclerView;

import java.lang.ref.WeakReference;

public class OnRecyclerViewScrollStateListener extends RecyclerView.OnScrollListener {
    private ScrollStateRunnable scrollStateRunnable;

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Cancelling the earlier runnable first means that quick changes, such as dragging then
        // settling within 50 ms, give at most one report, for the last state.
        recyclerView.removeCallbacks(scrollStateRunnable);
        scrollStateRunnable = new ScrollStateRunnable(this, recyclerView);
        scrollStateRunnable.setState(newState);
        recyclerView.postDelayed(scrollStateRunnable, 50L);
    }

    /**
     * Empty by default; override it to receive scroll states that were still current when the 50
     * ms delay ran out.
     */
    public void onRecyclerViewScrollStateChanged(RecyclerView recyclerView, int newState) {

    }

    private static class ScrollStateRunnable implements Runnable {
        /**
         * Both references are weak, so a queued runnable does not keep the listener or the list
         * alive; if either has been cleared, the report is dropped.
         */
        private final WeakReference<OnRecyclerViewScrollStateListener> listenerWeakReference;
        private final WeakReference<RecyclerView> recyclerView;
        private int state;

        ScrollStateRunnable(OnRecyclerViewScrollStateListener listener, RecyclerView newRecyclerView) {
            listenerWeakReference = new WeakReference<>(listener);
            recyclerView = new WeakReference<>(newRecyclerView);
        }

        @Override
        public void run() {
            OnRecyclerViewScrollStateListener listener = listenerWeakReference.get();
            if (listener != null) {
                RecyclerView newRecyclerView = recyclerView.get();
                if (newRecyclerView != null) {
                    // This recheck drops a stale state: if the list moved to another state during
                    // the delay, nothing is reported for this one.
                    if (newRecyclerView.getScrollState() == state) {
                        listener.onRecyclerViewScrollStateChanged(newRecyclerView, state);
                    }
                }
            }
        }

        public void setState(int state) {
            this.state = state;
        }
    }
}
