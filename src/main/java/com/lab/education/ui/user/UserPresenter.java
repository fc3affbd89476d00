/*
 * Fetches user records through UserInteractor and pushes them to a weakly held IUserViewer. Each
 * async request subscribes to the interactor's stream, observes on AppSchedulers.main(), and hands
 * its Disposable to attachDisposable. It then reports to the viewer and to an optional XFunc1
 * callback. Account fetches use the key from globalInteractor.queryUUID(), read at call time. The
 * token and the blocking current-user read are returned directly, with no subscription. The
 * injected interactors are dereferenced by every request, so they must be set before any request
 * method runs.
 */
package com.lab.education.ui.user;

import com.dalsaria.mvparchitecture.viewer.Viewer;
import com.dalsaria.xfunc.func.XFunc1;
import com.lab.education.application.scheduler.AppSchedulers;
import com.lab.education.bll.interactor.contract.GlobalInteractor;
import com.lab.education.bll.interactor.contract.UserInteractor;
import com.lab.education.dal.db.pojo.User;
import com.lab.education.support.compat.RxCompatObserver;
import com.lab.education.support.compat.subscriber.RxCompatException;
import com.lab.education.ui.base.presenter.BasePresenter;
import com.zenderex.tyrant.util.LogUtils;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

public class UserPresenter extends BasePresenter implements UserContract.IUserPresenter {
    @Inject
    UserInteractor userInteractor;
    @Inject
    GlobalInteractor globalInteractor;
    /**
     * Held weakly, so this field alone does not keep the viewer reachable; every callback
     * dereferences it with get().
     */
    private WeakReference<UserContract.IUserViewer> viewer;

    @Inject
    public UserPresenter(Viewer viewer) {
        getUserComponent().inject(this);
        // The viewer passed in must implement UserContract.IUserViewer, otherwise this cast throws
        // ClassCastException.
        this.viewer = new WeakReference<>((UserContract.IUserViewer) viewer);
        bind(viewer);
    }

    @Override
    public void requestUserByLoop(XFunc1<User> xFunc1) {
        String queryUsername = globalInteractor.queryUUID();
        userInteractor.requestUserInfo(queryUsername)
                .observeOn(AppSchedulers.main())
                .subscribe(new RxCompatObserver<User>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        attachDisposable(d);
                    }

                    @Override
                    public void onNextCompat(User user) {
                        viewer.get().onRequestUserInfo(user);
                        if (xFunc1 != null) {
                            xFunc1.call(user);
                        }
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        super.onErrorCompat(e);
                    }
                });

    }

    @Override
    public User getCurrentUserInfoByBlock() {
        return userInteractor.getCurrentUserInfoByBlock();
    }

    @Override
    public void requestUserInfo() {
        // Delegates to requestUserInfo(null), which shows a toast on failure because that overload
        // passes isShowToast as true.
        requestUserInfo(null);
    }


    @Override
    public void requestUserInfoNoToast() {
        // Same request with no callback and with failure toasts suppressed.
        requestUserInfo(null, false);
    }

    @Override
    public void requestUserInfo(final XFunc1<Boolean> result) {
        // Defaults isShowToast to true; requestUserInfo(), requestUserInfoNoToast() and this
        // overload all end in the two-argument form.
        requestUserInfo(result, true);
    }

    @Override
    public void requestUserInfo(final XFunc1<Boolean> result, boolean isShowToast) {
        String queryUsername = globalInteractor.queryUUID();
        userInteractor.requestUserInfo(queryUsername)
                .observeOn(AppSchedulers.main())
                .subscribe(new RxCompatObserver<User>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        attachDisposable(d);
                    }

                    @Override
                    public void onNextCompat(User user) {
                        // The viewer is updated first, then the callback receives true.
                        viewer.get().onRequestUserInfo(user);
                        if (result != null) {
                            result.call(true);
                        }
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        // The base handler runs first. The exception message is shown as a toast
                        // only when isShowToast is true, and the callback then receives false.
                        // Example: requestUserInfoNoToast() on failure shows no toast and, having
                        // no callback, reports nothing further.
                        super.onErrorCompat(e);
                        if (isShowToast) {
                            viewer.get().showToast(e.getMessage());
                        }
                        if (result != null) {
                            result.call(false);
                        }
                    }
                });

    }

    @Override
    public void requestCurrentUser(final XFunc1<User> user) {
        userInteractor.getCurrentUserInfo()
                .observeOn(AppSchedulers.main())
                .subscribe(new RxCompatObserver<User>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        attachDisposable(d);
                    }

                    @Override
                    public void onNextCompat(User aboolean) {
                        if (user != null) {
                            user.call(aboolean);
                        }
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        super.onErrorCompat(e);
                        if (user != null) {
                            user.call(null);
                        }
                    }
                });
    }

    @Override
    public String requestUserToken() {
        return globalInteractor.queryUserToken();
    }

    @Override
    public void requestUserInfoByMobile(String mobile, final XFunc1<Boolean> result) {
        userInteractor.requestUserInfoByMobile(mobile)
                .observeOn(AppSchedulers.main())
                .subscribe(new RxCompatObserver<User>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        attachDisposable(d);
                    }

                    @Override
                    public void onNextCompat(User s) {
                        // Logs the returned user and hands it to the viewer, which makes it the
                        // current user; the callback only learns success as true or false.
                        LogUtils.i(s.toString());
                        viewer.get().onRequestUserInfo(s);
                        if (result != null) {
                            result.call(true);
                        }

                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        // Errors give false to the callback and show no toast, unlike the
                        // two-argument requestUserInfo.
                        super.onErrorCompat(e);
                        if (result != null) {
                            result.call(false);
                        }
                    }
                });
    }
}
