/*
 * Does for SingleObserver what RxCompatObserver does for Observer: the final RxJava callbacks
 * forward to Compat hooks, errors arrive as RxCompatException, and subclasses must implement
 * onSubscribeCompat and onSuccessCompat.
 */
package com.lab.education.support.compat;

import com.dalsaria.xlog.XLog;
import com.lab.education.support.compat.subscriber.RxCompatException;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

public abstract class RxCompatSingleObserver<T> implements SingleObserver<T> {
    private static final String TAG = RxCompatSingleObserver.class.getSimpleName();

    @Override
    public final void onSubscribe(Disposable d) {
        onSubscribeCompat(d);
    }

    @Override
    public final void onSuccess(T t) {
        onSuccessCompat(t);
    }

    @Override
    public final void onError(Throwable e) {
        onErrorCompat(RxCompatException.from(e));
    }

    public abstract void onSubscribeCompat(Disposable d);

    public abstract void onSuccessCompat(T t);

    /**
     * The default only logs; getMessage is never null here because RxCompatException substitutes
     * an empty string.
     */
    public void onErrorCompat(RxCompatException e) {
        XLog.e(TAG, e.getMessage(), e);
    }
}
