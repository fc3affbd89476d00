/*
 * Holds a viewer's context weakly and keeps two listener lists without duplicates, passing the
 * host's resume, pause and destroy calls on to them. bind adds a listener while holding that
 * list's own lock and returns this, so calls can be chained. Each dispatch loops over a copy taken
 * under the lock, so a listener can bind another listener during a callback without breaking the
 * loop. Destroy copies and then clears both lists before any listener runs, so each listener hears
 * destroy once for each bind and the delegate keeps no reference to it afterwards.
 */
package com.dalsaria.mvparchitecture.viewer;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;

import com.dalsaria.mvparchitecture.contract.OnViewerDestroyListener;
import com.dalsaria.mvparchitecture.contract.OnViewerLifecycleListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the listeners bound to a viewer and passes the viewer's resume, pause and destroy on to
 * them. The host (activity, fragment, view or dialog) calls onViewerResume/Pause/Destroy.
 */
public abstract class ViewerAbstractDelegate implements Viewer {
    /**
     * Weak, so the delegate does not keep its context alive; every reader must handle get()
     * returning null.
     */
    protected WeakReference<Context> mContextRef;

    /**
     * These lists hold listeners strongly until onViewerDestroy clears them; each list is also
     * used as its own lock.
     */
    private final List<OnViewerLifecycleListener> mLifecycleListeners = new ArrayList<>();
    private final List<OnViewerDestroyListener> mDestroyListeners = new ArrayList<>();

    public ViewerAbstractDelegate(Context context) {
        mContextRef = new WeakReference<>(context);
    }

    /**
     * True while the context is alive and, for an Activity, not finishing.
     */
    protected boolean checkViewer() {
        Context context = mContextRef.get();
        if (context == null) {
            return false;
        }
        // A context that is not an Activity, such as an application context, counts as alive for
        // as long as the reference holds it.
        return !(context instanceof Activity) || !((Activity) context).isFinishing();
    }

    @Override
    public Viewer bind(OnViewerLifecycleListener onViewerLifecycleListener) {
        if (onViewerLifecycleListener != null) {
            synchronized (mLifecycleListeners) {
                // contains compares with equals, so binding the same listener twice keeps one
                // entry and it is called once per event.
                if (!mLifecycleListeners.contains(onViewerLifecycleListener)) {
                    mLifecycleListeners.add(onViewerLifecycleListener);
                }
            }
        }
        return this;
    }

    @Override
    public Viewer bind(OnViewerDestroyListener onViewerDestroyListener) {
        if (onViewerDestroyListener != null) {
            synchronized (mDestroyListeners) {
                if (!mDestroyListeners.contains(onViewerDestroyListener)) {
                    mDestroyListeners.add(onViewerDestroyListener);
                }
            }
        }
        return this;
    }

    @Nullable
    @Override
    public Context context() {
        return mContextRef.get();
    }

    @Override
    public void showToast(int res) {
        Context context = mContextRef.get();
        if (context != null) {
            // Resolves the id and hands the text to the String overload; once the context is gone,
            // the call does nothing.
            showToast(context.getString(res));
        }
    }

    @Override
    public void showLoadingDialog(int res) {
        Context context = mContextRef.get();
        if (context != null) {
            showLoadingDialog(context.getString(res));
        }
    }

    public void onViewerResume() {
        for (OnViewerLifecycleListener listener : copy(mLifecycleListeners)) {
            listener.onViewerResume();
        }
    }

    public void onViewerPause() {
        for (OnViewerLifecycleListener listener : copy(mLifecycleListeners)) {
            listener.onViewerPause();
        }
    }

    /**
     * Tells every bound listener, then forgets them all.
     */
    public void onViewerDestroy() {
        // The copies are taken before the clear so that the loops below still reach every listener
        // bound at this moment.
        List<OnViewerLifecycleListener> lifecycleListeners = copy(mLifecycleListeners);
        List<OnViewerDestroyListener> destroyListeners = copy(mDestroyListeners);
        synchronized (mLifecycleListeners) {
            mLifecycleListeners.clear();
        }
        synchronized (mDestroyListeners) {
            mDestroyListeners.clear();
        }
        // Lifecycle listeners are told first; an object bound through both bind methods receives
        // onViewerDestroy twice.
        for (OnViewerLifecycleListener listener : lifecycleListeners) {
            listener.onViewerDestroy();
        }
        for (OnViewerDestroyListener listener : destroyListeners) {
            listener.onViewerDestroy();
        }
    }

    private static <L> List<L> copy(List<L> listeners) {
        // Copying under the lock gives the caller a list it can loop over without holding the lock
        // during callbacks.
        synchronized (listeners) {
            return new ArrayList<>(listeners);
        }
    }
}
