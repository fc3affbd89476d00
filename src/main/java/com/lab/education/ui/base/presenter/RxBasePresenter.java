/*
 * Tracks Rx subscriptions in one CompositeDisposable so they can all be disposed together when the
 * viewer is destroyed.
 */
package com.lab.education.ui.base.presenter;

import android.util.Log;

import com.dalsaria.mvparchitecture.viewer.Viewer;
import com.dalsaria.xlog.XLog;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class RxBasePresenter implements RxPresenter {

    private static final String TAG = RxBasePresenter.class.getSimpleName();

    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Override
    public void closeAllTask() {
        // Disposing a CompositeDisposable is final, so any disposable attached after this is
        // disposed immediately.
        compositeDisposable.dispose();
    }

    @Override
    public void attachDisposable(Disposable disposable) {
        compositeDisposable.add(disposable);
    }

    @Override
    public void detachDisposable(Disposable disposable) {
        // Skips null or already-disposed items. It disposes before delete because
        // CompositeDisposable.delete removes an item without disposing it.
        if (disposable != null && !disposable.isDisposed()) {
            synchronized (compositeDisposable) {
                Log.i(TAG, "removeDisposable: " + disposable);
                try {
                    disposable.dispose();
                } catch (Throwable e) {
                    XLog.e(TAG, e);
                }
                compositeDisposable.delete(disposable);
            }
        }
    }

    @Override
    public void bind(Viewer viewer) {
        // Hands this presenter to the viewer, which does the actual binding.
        viewer.bind(this);
    }

    @Override
    public void onViewerDestroy() {
        closeAllTask();
    }
}
