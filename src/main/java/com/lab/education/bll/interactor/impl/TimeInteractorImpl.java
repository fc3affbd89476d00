/*
 * Produces the current time in milliseconds, preferring the server clock, and emits ticks spaced
 * one minute apart from a stored base time. requestTime checks connectivity once, asks the server
 * when online, and falls back to the device clock when offline or on error. It saves each result
 * through GlobalInteractorImpl.saveTime. requestTimePerSecond reads that saved value as its base,
 * so what it emits depends on what requestTime stored last.
 */
package com.lab.education.bll.interactor.impl;

import com.lab.education.bll.application.scheduler.ProviderSchedulers;
import com.lab.education.bll.interactor.base.BaseInteractor;
import com.lab.education.bll.interactor.contract.TimeInteractor;
import com.lab.education.dal.http.XRequestCreator;
import com.lab.education.dal.prefs.PrefsHelper;
import com.zenderex.tyrant.util.NetworkUtils;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Named;

public class TimeInteractorImpl extends BaseInteractor implements TimeInteractor {


    @Inject
    XRequestCreator xRequestCreator;

    @Inject
    @Named("PREFS_GLOBAL")
    PrefsHelper globalPrefsHelper;

    public TimeInteractorImpl() {
        getBllUserComponent().inject(this);
    }

    @Override
    public Observable<Long> requestTime() {
        // NetworkUtils.isConnected runs when requestTime is called, not when someone subscribes,
        // because Observable.just takes an already computed value.
        return Observable
                .just(NetworkUtils.isConnected())
                .flatMap(new Function<Boolean, Observable<Long>>() {
                    @Override
                    public Observable<Long> apply(Boolean aBoolean) {
                        if (aBoolean) {
                            return requestNetTime();
                        } else {
                            return Observable.just(System.currentTimeMillis());
                        }
                    }
                })
                .onErrorResumeNext(throwable -> {
                    return Observable
                            .just(System.currentTimeMillis());
                })
                .doOnNext(aLong -> {
                    // Saves the result as a decimal string, which requestTimePerSecond later reads
                    // as its base.
                    GlobalInteractorImpl.saveTime(globalPrefsHelper, String.valueOf(aLong));
                });
    }

    @Override
    public Observable<Long> requestNetTime() {
        return HttpInteractorImpl
                .requestCurrentTime(xRequestCreator)
                .map(aLong -> String.valueOf(aLong))
                .map(timeStr -> {
                    // scale the server time up to 13 digits (milliseconds)
                    long time;
                    // Shorter values are multiplied up, e.g. 1234567890 gives n = 10^3 and
                    // 1234567890000. A longer value gets a negative exponent and is scaled down,
                    // e.g. 14 digits times 0.1.
                    if (timeStr.length() == 13) {
                        time = Long.parseLong(timeStr);
                    } else {
                        double n = Math.pow(10, 13 - timeStr.length());
                        time = (long) (n * Long.parseLong(timeStr));
                    }
                    return time;
                })
              ;
    }

    @Override
    public Observable<Long> requestTimePerSecond() {
        // Read when the method is called, not on each tick. The resolved time is also the base
        // used in the per-minute map below.
        final String serverTime = GlobalInteractorImpl.queryTime(globalPrefsHelper);
        String time = serverTime;
        if (time == null) {
            time = System.currentTimeMillis() + "";
        }
        final String baseTime = time;
        // Delay to the next whole minute of the base. For base 125000 ms, 125 % 60 = 5, so the
        // first tick comes after 55 s. A base that falls exactly on a minute waits a full 60 s.
        long firstTime = 60l - (Long.parseLong(time)/1000)%60;
        final long perTime = 60l;
        return Observable
                .interval(firstTime,perTime, TimeUnit.SECONDS)
                .subscribeOn(ProviderSchedulers.net())
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) {
                        // interval counts from 0, so adding 1 makes the first emission one minute
                        // past the base.
                        return aLong + 1;
                    }
                })
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) {
                        // Tick k emits base + k × 60000; for base 125000 the first emission is
                        // 185000. The base is not rounded, so its seconds offset carries through.
                        return aLong* 60 * 1000 + Long.parseLong(baseTime);
                    }
                });
    }

}
