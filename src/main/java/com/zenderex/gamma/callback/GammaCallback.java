package com.zenderex.gamma.callback;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * One page state (loading, error, empty...) that a LoadService can show in place of the target's
 * content. A subclass names its layout in onCreateView; the view is inflated the first time it is
 * needed, once per registered page. A click on the root view reloads the page.
 */
public abstract class GammaCallback {
    private View rootView;
    private Context context;
    private ViewGroup container;
    private OnReloadListener onReloadListener;

    public GammaCallback() {
    }

    /**
     * For a callback whose view already exists (the success state).
     */
    protected GammaCallback(View view, Context context) {
        this.rootView = view;
        this.context = context;
    }

    /**
     * Binds this callback to the page that will show it.
     */
    public void setCallback(Context context, ViewGroup container, OnReloadListener onReloadListener) {
        this.context = context;
        this.container = container;
        this.onReloadListener = onReloadListener;
    }

    /**
     * The root view of this state, inflated on the first call.
     */
    public View obtainRootView() {
        if (rootView == null) {
            rootView = LayoutInflater.from(context).inflate(onCreateView(), container, false);
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onReloadListener != null) {
                        onReloadListener.onReload(v);
                    }
                }
            });
            onViewCreate(context, rootView);
        }
        return rootView;
    }

    public View getRootView() {
        return rootView;
    }

    public Context getContext() {
        return context;
    }

    @LayoutRes
    protected abstract int onCreateView();

    /**
     * Called once, right after the view was inflated.
     */
    protected void onViewCreate(Context context, View view) {
    }

    /**
     * Called each time this state is shown.
     */
    public void onAttach(Context context, View view) {
    }

    /**
     * Called each time this state is hidden again.
     */
    public void onDetach() {
    }

    /**
     * Whether the success content stays visible under this state's view.
     */
    public boolean getSuccessVisible() {
        return false;
    }

    public interface OnReloadListener {
        void onReload(View v);
    }
}
