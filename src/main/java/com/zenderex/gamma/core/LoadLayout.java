/*
 * Hosts one screen's page states in a single FrameLayout. The success content is put at child
 * index 0 once. Each other state's view is added above it when shown and removed when another
 * state takes over. States live in a map keyed by their class, and showCallback, setCallBack and
 * getCurrentCallback all look them up by class, while currentCallback records which one is
 * showing. Requests from other threads are posted to the main looper, and setupSuccessLayout must
 * run before any state is shown, since every switch reads the success entry.
 */
package com.zenderex.gamma.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zenderex.gamma.GammaUtil;
import com.zenderex.gamma.callback.GammaCallback;
import com.zenderex.gamma.callback.SuccessCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * Container that takes the target's place. The success content stays its first child; the view
 * of any other shown state is laid over it, one at a time.
 */
public class LoadLayout extends FrameLayout {
    /**
     * One instance per class: adding a second callback of the same class replaces the first.
     */
    private final Map<Class<? extends GammaCallback>, GammaCallback> callbacks = new HashMap<>();
    private final Context context;
    private final GammaCallback.OnReloadListener onReloadListener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Null until setupSuccessLayout runs; a show posted from another thread updates it only when
     * the post runs.
     */
    private Class<? extends GammaCallback> currentCallback;

    public LoadLayout(Context context, GammaCallback.OnReloadListener onReloadListener) {
        super(context);
        this.context = context;
        this.onReloadListener = onReloadListener;
    }

    public void setupSuccessLayout(SuccessCallback successCallback) {
        callbacks.put(SuccessCallback.class, successCallback);
        View successView = successCallback.getRootView();
        // Index 0 keeps the success view beneath every overlay that is later added without an
        // index.
        addView(successView, 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        currentCallback = SuccessCallback.class;
    }

    public void addCallback(GammaCallback callback) {
        // The callback gets the context, this layout and the reload listener before it is stored,
        // so it is ready whenever it is shown.
        callback.setCallback(context, this, onReloadListener);
        callbacks.put(callback.getClass(), callback);
    }

    public Class<? extends GammaCallback> getCurrentCallback() {
        return currentCallback;
    }

    public void showCallback(final Class<? extends GammaCallback> callbackClass) {
        // Checked on the caller's thread, so an unregistered class throws at once even when the
        // switch itself is posted.
        checkCallbackExist(callbackClass);
        if (GammaUtil.isMainThread()) {
            showCallbackView(callbackClass);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    showCallbackView(callbackClass);
                }
            });
        }
    }

    /**
     * Hands the state's view (inflated if it was not yet) to the transport, shown or not.
     */
    public void setCallBack(Class<? extends GammaCallback> callbackClass, Transport transport) {
        if (transport == null) {
            return;
        }
        checkCallbackExist(callbackClass);
        transport.order(context, callbacks.get(callbackClass).obtainRootView());
    }

    private void showCallbackView(Class<? extends GammaCallback> callbackClass) {
        // Showing the state that is already current does nothing, so onDetach and onAttach are not
        // repeated.
        if (callbackClass == currentCallback) {
            return;
        }
        View successView = callbacks.get(SuccessCallback.class).getRootView();
        if (currentCallback != null) {
            GammaCallback previous = callbacks.get(currentCallback);
            // The success view is never removed; only its visibility changes.
            if (currentCallback != SuccessCallback.class) {
                removeView(previous.getRootView());
            }
            previous.onDetach();
        }
        GammaCallback next = callbacks.get(callbackClass);
        if (callbackClass == SuccessCallback.class) {
            successView.setVisibility(View.VISIBLE);
        } else {
            // Each overlay state decides whether the content stays visible beneath it; INVISIBLE
            // keeps its layout space.
            successView.setVisibility(next.getSuccessVisible() ? View.VISIBLE : View.INVISIBLE);
            View rootView = next.obtainRootView();
            // A view that already has a parent cannot be added to another, so it is taken out of
            // its old one first.
            if (rootView.getParent() instanceof ViewGroup) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
            addView(rootView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // Updated before onAttach runs, so a callback that reads the current state during attach
        // sees itself.
        currentCallback = callbackClass;
        next.onAttach(context, next.getRootView());
    }

    /**
     * The message names the class, or null when none was passed.
     */
    private void checkCallbackExist(Class<? extends GammaCallback> callbackClass) {
        if (!callbacks.containsKey(callbackClass)) {
            throw new IllegalArgumentException(String.format("The GammaCallback (%s) was not added to this Gamma",
                    callbackClass == null ? null : callbackClass.getSimpleName()));
        }
    }
}
