package com.lab.education.util;

import android.app.Activity;
import android.content.Context;

import com.dalsaria.xfunc.func.XFunc0;
import com.dalsaria.xfunc.func.XFunc1;
import com.lab.education.application.EduApplication;
import com.lab.education.application.scheduler.AppSchedulers;
import com.lab.education.bll.application.scheduler.ProviderSchedulers;
import com.lab.education.support.compat.subscriber.RxCompatException;
import com.lab.education.ui.login.LoginActivity;
import com.lab.education.ui.user.vm.UserVm;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;

public final class RxUtil {
    /**
     * The code of a response whose token has expired.
     */
    public static final int CODE_TOKEN_EXPIRED = 104;

    private RxUtil() {
    }

    /**
     * Work on the network scheduler, results on the main thread.
     */
    public static <T> ObservableTransformer<T, T> rxSchedulerHelperByObservable() {
        return upstream -> upstream.subscribeOn(ProviderSchedulers.net()).observeOn(AppSchedulers.main());
    }

    public static <T> ObservableTransformer<T, T> tokenTime(Context context, XFunc0 retry) {
        return tokenTime(context, retry, null);
    }

    /**
     * Brings results to the main thread. When the token has expired, the user is asked to sign in
     * again: on success the request is made again through retry, else cancel runs (when given).
     * Other errors pass on.
     */
    public static <T> ObservableTransformer<T, T> tokenTime(Context context, XFunc0 retry, XFunc0 cancel) {
        return upstream -> upstream
                .observeOn(AppSchedulers.main())
                .onErrorResumeNext(throwable -> {
                    if (!(throwable instanceof RxCompatException)
                            || ((RxCompatException) throwable).getCode() != CODE_TOKEN_EXPIRED) {
                        return Observable.error(throwable);
                    }
                    login(context, loginSuccessful -> {
                        if (loginSuccessful) {
                            retry.call();
                        } else if (cancel != null) {
                            cancel.call();
                        }
                    });
                    return Observable.empty();
                });
    }

    /**
     * Emits true at once for a signed-in user; otherwise opens the sign-in screen and emits whether
     * the user signed in there.
     */
    public static Observable<Boolean> verifyLogin(Activity activity) {
        return Observable.<Boolean>create(emitter -> {
            if (UserVm.isLogin(EduApplication.instance.getUserComponent().providerUserInteractor().getCurrentUserInfoByBlock())) {
                emitter.onNext(true);
                emitter.onComplete();
                return;
            }
            login(activity, loginSuccessful -> {
                emitter.onNext(loginSuccessful);
                emitter.onComplete();
            });
        }).subscribeOn(AppSchedulers.main());
    }

    /**
     * Opens the sign-in screen; callback gets whether the user signed in.
     */
    public static void login(Context context, XFunc1<Boolean> callback) {
        Activity activity = CurrentUtil.findActivity(context);
        MainLooper.runOnUiThread(() -> LoginActivity.startActivity(activity, new LoginActivity.OnLoginActivityListener() {
            @Override
            public void onLoginSuccessful() {
                callback.call(true);
            }

            @Override
            public void onLoginFailed() {
                callback.call(false);
            }
        }));
    }
}
