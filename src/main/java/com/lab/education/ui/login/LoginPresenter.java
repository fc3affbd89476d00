/*
 * Drives QR login for a view held through a weak reference. requestQrCode makes a random id,
 * stores it through GlobalInteractor, and asks UserInteractor for a QR bitmap for that id,
 * delivered on the main thread. requestUserInterval runs a fixed series of timed ticks, which the
 * view turns into user lookups, and tells the view when the series ends. stopRequestUser disposes
 * that series.
 */
package com.lab.education.ui.login;

import android.graphics.Bitmap;

import com.dalsaria.mvparchitecture.viewer.Viewer;
import com.lab.education.application.scheduler.AppSchedulers;
import com.lab.education.bll.interactor.contract.GlobalInteractor;
import com.lab.education.bll.interactor.contract.UserInteractor;
import com.lab.education.support.compat.RxCompatObserver;
import com.lab.education.support.compat.subscriber.RxCompatException;
import com.lab.education.ui.base.presenter.BasePresenter;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class LoginPresenter extends BasePresenter implements LoginContract.ILoginPresenter {


    @Inject
    UserInteractor userInteractor;
    @Inject
    GlobalInteractor globalInteractor;

    private WeakReference<LoginContract.ILoginViewer> viewer;

    private Disposable disposable;

    /**
     * The viewer must implement ILoginViewer, or the cast throws ClassCastException. Injection
     * runs first, so the interactors are set before any request.
     */
    public LoginPresenter(Viewer viewer) {
        getUserComponent().inject(this);
        bind(viewer);
        this.viewer = new WeakReference<>((LoginContract.ILoginViewer) viewer);
    }

    @Override
    public void requestQrCode() {
        // A random UUID string has 36 characters including four hyphens, so the stored and sent id
        // is 32 hex characters.
        String uuid = UUID.randomUUID().toString().replaceAll("-", "");
        globalInteractor.saveUUID(uuid);

        // Passed unchanged as the size argument of requestQrCode.
        int size = 449;

        userInteractor.requestQrCode(uuid, size)
                .observeOn(AppSchedulers.main())
                .subscribe(new RxCompatObserver<Bitmap>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        // Goes to attachDisposable and not to the disposable field, so
                        // stopRequestUser leaves the QR request alone.
                        attachDisposable(d);
                    }

                    @Override
                    public void onNextCompat(Bitmap bitmap) {
                        viewer.get().onRequestQrCode(bitmap);
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        super.onErrorCompat(e);
                        viewer.get().showToast(e.getMessage());
                    }
                });
    }

    @Override
    public void requestUserInterval() {
        // The first tick fires at once and the rest every 2 seconds. take(60) ends the series
        // after ticks 0 to 59, the last one at 118 seconds, and completion then tells the view
        // that polling has expired.
        Observable.interval(0, 2, TimeUnit.SECONDS)
                .take(60)
                .observeOn(AppSchedulers.main())
                .subscribe(new RxCompatObserver<Long>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        // Only the most recently started series is held here, and that series is
                        // the one stopRequestUser disposes.
                        disposable = d;
                    }

                    @Override
                    public void onNextCompat(Long aLong) {
                        viewer.get().onRequestUserInterval();
                    }

                    @Override
                    public void onCompleteCompat() {
                        viewer.get().onRequestUserIntervalComplete();
                    }
                });
    }

    @Override
    public void stopRequestUser() {
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
