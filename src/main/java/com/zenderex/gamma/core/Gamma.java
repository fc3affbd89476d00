package com.zenderex.gamma.core;

import com.zenderex.gamma.GammaUtil;
import com.zenderex.gamma.callback.GammaCallback;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Page-state manager: register(target, ...) wraps an Activity's content or a View in a LoadLayout
 * that shows one of the configured states at a time. The default instance is configured once with
 * Gamma.beginBuilder()...commit().
 */
public class Gamma {
    private static volatile Gamma sDefault;

    private final List<GammaCallback> callbacks;
    private final Class<? extends GammaCallback> defaultCallback;

    private Gamma(Builder builder) {
        this.callbacks = Collections.unmodifiableList(new ArrayList<>(builder.callbacks));
        this.defaultCallback = builder.defaultCallback;
    }

    public static Gamma getDefault() {
        if (sDefault == null) {
            synchronized (Gamma.class) {
                if (sDefault == null) {
                    sDefault = new Builder().build();
                }
            }
        }
        return sDefault;
    }

    /**
     * A builder whose commit() sets the default instance.
     */
    public static Builder beginBuilder() {
        return new Builder();
    }

    /**
     * Wraps the target (an Activity or a View) and returns its switcher. The success state shows
     * first, or the builder's default callback if one was set.
     */
    public <T> LoadService<T> register(Object target, GammaCallback.OnReloadListener onReloadListener, Convertor<T> convertor) {
        TargetContext targetContext = GammaUtil.getTargetContext(target);
        // Every registered page gets its own callback objects, since each holds its own views.
        List<GammaCallback> pageCallbacks = new ArrayList<>();
        for (GammaCallback callback : callbacks) {
            pageCallbacks.add(newInstanceOf(callback));
        }
        return new LoadService<>(convertor, targetContext, onReloadListener, pageCallbacks, defaultCallback);
    }

    /**
     * A fresh instance through the no-argument constructor; the configured one itself when the
     * class has none.
     */
    private static GammaCallback newInstanceOf(GammaCallback prototype) {
        try {
            Constructor<? extends GammaCallback> constructor = prototype.getClass().getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (Exception e) {
            return prototype;
        }
    }

    public static class Builder {
        private final List<GammaCallback> callbacks = new ArrayList<>();
        private Class<? extends GammaCallback> defaultCallback;

        public Builder() {
        }

        public Builder addCallback(GammaCallback callback) {
            callbacks.add(callback);
            return this;
        }

        public Builder setDefaultCallback(Class<? extends GammaCallback> defaultCallback) {
            this.defaultCallback = defaultCallback;
            return this;
        }

        public Gamma build() {
            return new Gamma(this);
        }

        /**
         * Builds and makes the result the instance getDefault() returns.
         */
        public void commit() {
            sDefault = build();
        }
    }
}
