/*
 * Presenter contract that adds attaching and detaching of Rx subscriptions tied to the presenter.
 */
package com.lab.education.ui.base.presenter;

import com.dalsaria.mvparchitecture.presenter.Presenter;

import io.reactivex.disposables.Disposable;

public interface RxPresenter extends Presenter {
    void attachDisposable(Disposable disposable);

    void detachDisposable(Disposable disposable);
}
