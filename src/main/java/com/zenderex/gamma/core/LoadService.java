/*
 * Wraps a target in a LoadLayout and offers typed shortcuts for switching its states. The
 * constructor puts the container where the old content was and makes that content the success
 * state. It then registers the given callbacks and shows the default state if one is named. Every
 * later call is delegated to the layout.
 */
package com.zenderex.gamma.core;

import android.view.ViewGroup;

import com.zenderex.gamma.callback.GammaCallback;
import com.zenderex.gamma.callback.SuccessCallback;

import java.util.List;

/**
 * The page-state switcher of one registered target.
 */
public class LoadService<T> {
    private final LoadLayout loadLayout;
    private final Convertor<T> convertor;

    LoadService(Convertor<T> convertor, TargetContext targetContext, GammaCallback.OnReloadListener onReloadListener,
                List<GammaCallback> callbacks, Class<? extends GammaCallback> defaultCallback) {
        this.convertor = convertor;
        loadLayout = new LoadLayout(targetContext.getContext(), onReloadListener);
        // The container takes the old content's place, with its layout params.
        ViewGroup.LayoutParams oldParams = targetContext.getOldContent().getLayoutParams();
        // With null params the container keeps whatever params the parent gives it on addView.
        if (oldParams != null) {
            loadLayout.setLayoutParams(oldParams);
        }
        ViewGroup parent = targetContext.getParentView();
        // With no parent the container is not added anywhere; getLoadLayout hands it to the
        // caller.
        if (parent != null) {
            if (oldParams != null) {
                parent.addView(loadLayout, targetContext.getChildIndex(), oldParams);
            } else {
                parent.addView(loadLayout, targetContext.getChildIndex());
            }
        }
        // The success state goes in first, because showing any state reads it.
        loadLayout.setupSuccessLayout(new SuccessCallback(targetContext.getOldContent(), targetContext.getContext()));
        for (GammaCallback callback : callbacks) {
            loadLayout.addCallback(callback);
        }
        // The default must be one of the callbacks just added, or showCallback throws
        // IllegalArgumentException.
        if (defaultCallback != null) {
            loadLayout.showCallback(defaultCallback);
        }
    }

    /**
     * Shows the state the convertor maps t to.
     */
    public void showWithConvertor(T t) {
        if (convertor == null) {
            throw new IllegalArgumentException("You haven't set the Convertor.");
        }
        // The mapped class must be registered too, or the layout throws.
        loadLayout.showCallback(convertor.map(t));
    }

    public void showSuccess() {
        loadLayout.showCallback(SuccessCallback.class);
    }

    public void showCallback(Class<? extends GammaCallback> callback) {
        loadLayout.showCallback(callback);
    }

    public Class<? extends GammaCallback> getCurrentCallback() {
        return loadLayout.getCurrentCallback();
    }

    public LoadLayout getLoadLayout() {
        return loadLayout;
    }

    public LoadService<T> setCallBack(Class<? extends GammaCallback> callback, Transport transport) {
        loadLayout.setCallBack(callback, transport);
        // Returns this so calls can be chained; a null transport does nothing.
        return this;
    }
}
