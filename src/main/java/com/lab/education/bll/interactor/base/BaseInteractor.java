/*
 * Shared base for interactors. Static transformers turn HTTP responses that fail the business
 * check into stream errors. Instance helpers wrap blocking calls in lazy RxJava Observables. The
 * component getters read from the BllApplication singleton on every call rather than caching.
 */
package com.lab.education.bll.interactor.base;

import com.dalsaria.xfunc.func.XFunc0E;
import com.dalsaria.xfunc.func.XFunc0ER;
import com.dalsaria.xfunc.func.XFunc1R;
import com.lab.education.bll.application.BllApplication;
import com.lab.education.bll.inject.component.BllAppComponent;
import com.lab.education.bll.inject.component.BllUserComponent;
import com.lab.education.dal.http.response.BaseHttpResponse;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

public class BaseInteractor {

    public static <T extends BaseHttpResponse> ObservableTransformer<T, T> checkResponseDefault() {
        return observable -> observable.map(response -> {
            // When isBizSucceed(false) is false, the exception from toCompatException is thrown
            // inside map; RxJava sends it as onError and the stream ends.
            if (!response.isBizSucceed(false)) {
                throw response.toCompatException();
            }
            return response;
        });
    }

    public static <T extends BaseHttpResponse, R> ObservableTransformer<T, R> checkResponse(XFunc1R<T, R> func) {
        return observable -> observable.map(baseHttpResponse -> {
            if (!baseHttpResponse.isBizSucceed(false)) {
                throw baseHttpResponse.toCompatException();
            }
            return func.call(baseHttpResponse);
        });
    }

    public BllUserComponent getBllUserComponent() {
        return BllApplication.getInstance().getBllUserComponent();
    }

    public BllAppComponent getBllAppComponent() {
        return BllApplication.getInstance().getBllAppComponent();
    }

    /**
     * Emits the single result of func, or its error. If nothing arrives within 30 seconds of
     * subscription, it fails with a TimeoutException.
     */
    public <T> Observable<T> toObservable(final XFunc0ER<T> func) {
        // defer runs func only at subscription, once per subscriber. Catching Throwable sends
        // failures to onError instead of throwing from subscribe.
        return Observable.defer((Callable<ObservableSource<T>>) () -> {
            try {
                // A null result makes Observable.just throw, and the catch below turns that into
                // onError.
                return Observable.just(func.call());
            } catch (Throwable e) {
                return Observable.error(e);
            }
        }).timeout(30, TimeUnit.SECONDS);
    }

    public <T> Observable<T> fromObservable(final XFunc0ER<List<T>> func) {
        return Observable.defer((Callable<ObservableSource<T>>) () -> {
            try {
                // Emits the list's elements one by one, with no timeout, unlike toObservable. A
                // null list makes fromIterable throw, which is reported as an error.
                return Observable.fromIterable(func.call());
            } catch (Throwable e) {
                return Observable.error(e);
            }
        });
    }

    public Observable<Void> emptyObservable(final XFunc0E func) {
        return Observable.defer((Callable<ObservableSource<Void>>) () -> {
            try {
                func.call();
                // Completes with no items once func returns, so subscribers see only onComplete or
                // onError.
                return Observable.empty();
            } catch (Throwable e) {
                return Observable.error(e);
            }
        });
    }


}
