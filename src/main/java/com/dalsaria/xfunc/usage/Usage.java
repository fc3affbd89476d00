/*
 * Static helpers that run a callback on a value: always, only when a condition holds, or while
 * catching whatever it throws. They return nothing, the value itself or the callback's result.
 */
package com.dalsaria.xfunc.usage;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.dalsaria.xfunc.func.XFunc0;
import com.dalsaria.xfunc.func.XFunc1;
import com.dalsaria.xfunc.func.XFunc1R;

public class Usage {

    public static <T> void _callIfNotNull(@Nullable T value, @NonNull XFunc1<T> func) {
        // The null check is written as a condition so that _callCondition does the work, and func
        // only runs for non-null values.
        _callCondition(value, new XFunc1R<T, Boolean>() {
            @Override
            public Boolean call(T t) {
                return t != null;
            }
        }, func);
    }

    public static <T> void _callCondition(T value, @NonNull XFunc1R<T,Boolean> condition, @NonNull XFunc1<T> func) {
        if (condition.call(value)) {
            func.call(value);
        }
    }

    public static <T> T _apply(T value, @NonNull XFunc1<T> func){
        func.call(value);
        return value;
    }

    public static <T> void _use(T value, @NonNull XFunc1<T> func){
        func.call(value);
    }

    public static <T,R> R _with(T value, @NonNull XFunc1R<T,R> func){
       return func.call(value);
    }

    public static void _callSafe(XFunc0 func){
        try {
            func.call();
        }catch (Throwable e){
            // Any Throwable, errors included, is caught and printed, so the caller carries on
            // without seeing the failure.
            e.printStackTrace();
        }
    }
}
