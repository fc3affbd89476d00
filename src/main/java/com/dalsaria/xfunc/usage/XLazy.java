/*
 * Delays building a value until the first get(), then returns the stored instance. Sync mode runs
 * creation under a lock with a double-checked read.
 */
package com.dalsaria.xfunc.usage;

import android.support.annotation.NonNull;

import com.dalsaria.xfunc.func.XFunc0R;

public class XLazy<T> {
    private boolean isSync = true;
    private XFunc0R<T> creation;
    private volatile T instance;

    public XLazy(boolean isSync, @NonNull XFunc0R<T> creation){
        this.isSync = isSync;
        this.creation = creation;
    }

    public XLazy(@NonNull XFunc0R<T> creation){
        this(true, creation);
    }

    public T get() {
        return isSync? this.getInternalSync(): this.getInternal();
    }

    private T getInternalSync() {
        T t = instance;
        if (t == null) {
            synchronized (this) {
                // Reading again inside the lock lets a waiting thread pick up the value another
                // thread stored, so creation is not repeated once the value is non-null.
                t = instance;
                if (t == null) {
                    t = creation.call();
                    instance = t;
                }
            }
        }

        return t;

    }

    private T getInternal() {
        T t = instance;
        // With no lock, two threads can both see null and each call creation.
        if (t == null) {
            t = creation.call();
            instance = t;
        }
        return t;

    }
}
