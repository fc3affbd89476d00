package com.lab.education.bll.vm;

import android.support.annotation.NonNull;

/**
 * Base of the view models: wraps the model the server or database gave.
 */
public class VM<T> {
    private final T model;

    public VM(@NonNull T model) {
        this.model = model;
    }

    public T getModel() {
        return model;
    }

    /**
     * Item type of this model in a multi-type list; subclasses with several types override it.
     */
    public int getViewType() {
        return 0;
    }
}
