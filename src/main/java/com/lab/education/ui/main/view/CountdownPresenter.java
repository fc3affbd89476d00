/*
 * Fetches the current time from the time interactor, formats it as a 24-hour clock string in
 * GMT+8, and pushes it to the bound countdown view every second. requestTime gets a starting
 * timestamp, and each value it emits restarts the per-second stream in requestTimePerSecond and is
 * shown at once. A failure of that first request retries it after one minute, while the per-second
 * stream only logs its errors. The ticking subscription is kept in a field so it can be replaced
 * on restart and disposed when the viewer is destroyed.
 */
package com.lab.education.ui.main.view;

import android.support.annotation.Nullable;
import android.util.Log;

import com.dalsaria.mvparchitecture.viewer.Viewer;
import com.dalsaria.xlog.XLog;
import com.lab.education.bll.interactor.contract.TimeInteractor;
import com.lab.education.support.compat.RxCompatObserver;
import com.lab.education.support.compat.subscriber.RxCompatException;
import com.lab.education.ui.base.presenter.BasePresenter;
import com.lab.education.util.RxUtil;
import com.zenderex.tyrant.util.ThreadUtils;

import dagger.Lazy;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * FileName:CountdownPresenter
 * Describe:倒计时
 */
public class CountdownPresenter extends BasePresenter implements CountdownContract.IPresenter {
    /**
     * Wrapped in Lazy, so the interactor is obtained on the first get() and the same instance is
     * returned on later calls.
     */
    @Inject
    Lazy<TimeInteractor> timeInteractor;

    /**
     * Injection must finish before requestTime is called, because requestTime reads
     * timeInteractor.
     */
    public CountdownPresenter(Viewer viewer) {
        bind(viewer);
        attachView(viewer);
        getUserComponent().inject(this);
    }

    private CountdownContract.IView getViewer() {
        return (CountdownContract.IView) viewer();
    }

    @Override
    public void requestTime() {

        // Without an attached viewer there is nowhere to show the time, so no request or retry is
        // started.
        if (viewer() == null) {
            return;
        }

        timeInteractor.get().requestTime()
                .compose(RxUtil.<Long>rxSchedulerHelperByObservable())
                .subscribe(new RxCompatObserver<Long>() {


                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        attachDisposable(d);
                    }

                    @Override
                    public void onNextCompat(Long value) {
                        // Starts or restarts the per-second stream before showing this value, so
                        // every emission of the first request resets the ticker.
                        requestTimePerSecond();
                        // apply declares Exception, so the first value is formatted inside a try;
                        // a formatting failure is printed and only this one display is skipped.
                        try {
                            getViewer().onRequestTimePerSecond(mTimeFunction.apply(value));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }


                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        super.onErrorCompat(e);
                        // Retries the whole request after 60000 ms (one minute) on a single
                        // background thread; doInBackground does no work and only carries the
                        // delay, and onSuccess re-enters requestTime.
                        ThreadUtils.executeBySingleWithDelay(new ThreadUtils.SimpleTask<Integer>() {
                            @Nullable
                            @Override
                            public Integer doInBackground() throws Throwable {
                                return null;
                            }

                            @Override
                            public void onSuccess(@Nullable Integer result) {
                                requestTime();
                            }
                        }, 60000, TimeUnit.MILLISECONDS);
                    }
                });

    }

    /**
     * Holds the current ticking subscription so a restart can drop the previous one and
     * onViewerDestroy can dispose it.
     */
    Disposable requestTimePerSecondDisposable;

    public void requestTimePerSecond() {
        // Removes the previous ticker first, so repeated calls from requestTime never leave two
        // streams updating the view.
        detachDisposable(requestTimePerSecondDisposable);
        // Formatting runs before observeOn, so only the finished string crosses to the main
        // thread, where the view is updated.
        timeInteractor.get().requestTimePerSecond().
                map(mTimeFunction).
                observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxCompatObserver<String>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        requestTimePerSecondDisposable = d;
                        attachDisposable(d);
                    }

                    @Override
                    public void onNextCompat(String value) {
                        getViewer().onRequestTimePerSecond(value);
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        super.onErrorCompat(e);
                        XLog.i("xqy--->", "天气 获取当前时间失败");
                    }
                });
    }

    @Override
    public void onViewerDestroy() {
        // Disposes the ticker directly before the base class tears down the viewer.
        if (requestTimePerSecondDisposable != null) {
            requestTimePerSecondDisposable.dispose();
        }
        super.onViewerDestroy();
    }


    /**
     * Shared formatter for both streams; it always asks for the 24-hour pattern, so 12-hour output
     * is never produced here.
     */
    private Function<Long, String> mTimeFunction = new Function<Long, String>() {
        @Override
        public String apply(Long aLong) throws Exception {
            Log.i("xqy---》", "当前时间戳-------=" + System.currentTimeMillis());
            return getTabMenuHour(aLong, true);
        }
    };

    /**
     * 根据时间戳获取时间（24小时格式还是12小时格式）
     *
     * @param timeStamp  时间戳
     * @param is24Format true为24小时格式
     */
    public static String getTabMenuHour(long timeStamp, boolean is24Format) {
        return getTabMenuHour(new Date(timeStamp), is24Format);
    }

    /**
     * 根据时间对象获取时间（24小时格式还是12小时格式）
     *
     * @param date       时间对象
     * @param is24Format true为24小时格式
     */
    public static String getTabMenuHour(Date date, boolean is24Format) {
        Log.i("xqy---》", "时间格式化==" + date.getTime());
        // A new SimpleDateFormat is built on every call, with English locale so the AM/PM marker
        // is in English.
        StringBuilder pattern = new StringBuilder();
        if (is24Format) {
            pattern.append("HH:mm");
        } else {
            pattern.append("hh:mm a");
        }
        SimpleDateFormat sdf = new SimpleDateFormat(pattern.toString(), Locale.ENGLISH);
        // The zone is fixed to GMT+8, so the result does not follow the device's zone; for example
        // timestamp 0 gives "08:00" in 24-hour form and "08:00 AM" in 12-hour form.
        TimeZone time = TimeZone.getTimeZone("GMT+8");
        sdf.setTimeZone(time);
        String time2 = sdf.format(date);//时间转字符串
        Log.i("xqy---》", "时间格式化==" + time2);
        return time2;
    }
}
