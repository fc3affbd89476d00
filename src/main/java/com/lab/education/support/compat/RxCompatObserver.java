/*
 * Adapts RxJava's Observer to overridable Compat hooks. The four Observer methods are final and
 * forward one-to-one, converting any error to RxCompatException on the way. Subclasses must
 * implement onSubscribeCompat; the other hooks default to doing nothing or to logging.
 */
package com.lab.education.support.compat;

import com.dalsaria.xlog.XLog;
import com.lab.education.support.compat.subscriber.RxCompatException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class RxCompatObserver<T> implements Observer<T> {
    private static final String TAG = RxCompatObserver.class.getSimpleName();

    @Override
    public final void onSubscribe(Disposable d) {
        onSubscribeCompat(d);
    }

    @Override
    public final void onNext(T t) {
        onNextCompat(t);
    }

    @Override
    public final void onError(Throwable e) {
        // An RxCompatException passes through as is; anything else is wrapped with code
        // CODE_UNKNOWN.
        onErrorCompat(RxCompatException.from(e));
    }

    @Override
    public final void onComplete() {
        onCompleteCompat();
    }

    public abstract void onSubscribeCompat(Disposable d);

    public void onNextCompat(T t) {
    }

    public void onErrorCompat(RxCompatException e) {
        XLog.e(TAG, e.getMessage(), e);
    }

    public void onCompleteCompat() {
    }
}
