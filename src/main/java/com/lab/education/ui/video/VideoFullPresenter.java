/*
 * Runs the full-screen player's presenter requests through RxJava and returns each result by
 * callback after observeOn with the AppSchedulers main scheduler. Every subscription's Disposable
 * is handed to attachDisposable in BasePresenter. The play mode is a Boolean from
 * GlobalInteractor, where true is the single-video loop mode. URL lookups go through
 * CourseInfoInteractor, with a loading dialog shown on the viewer while they run.
 */
package com.lab.education.ui.video;

import com.dalsaria.mvparchitecture.viewer.Viewer;
import com.dalsaria.xfunc.func.XFunc0;
import com.dalsaria.xfunc.func.XFunc1;
import com.lab.education.application.scheduler.AppSchedulers;
import com.lab.education.bll.application.scheduler.ProviderSchedulers;
import com.lab.education.bll.interactor.contract.CourseInfoInteractor;
import com.lab.education.bll.interactor.contract.GlobalInteractor;
import com.lab.education.support.compat.RxCompatCompleteObserver;
import com.lab.education.support.compat.RxCompatObserver;
import com.lab.education.support.compat.subscriber.RxCompatException;
import com.lab.education.ui.base.presenter.BasePresenter;
import com.lab.education.util.RxUtil;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class VideoFullPresenter extends BasePresenter implements VideoFullContract.IPresenter {

    @Inject
    CourseInfoInteractor courseInfoInteractor;
    @Inject
    GlobalInteractor globalInteractor;

    /**
     * The interactor fields stay null until the final inject call, so nothing before that line may
     * use them.
     */
    public VideoFullPresenter(Viewer v) {
        attachView(v);
        bind(v);
        getUserComponent().inject(this);
    }

    @Override
    public void requestPlayMode(XFunc1<Boolean> callback) {
        // Observable.just receives a value that is already computed, so queryPlayMode runs on the
        // calling thread; subscribeOn only moves the emission.
        Observable.just(globalInteractor.queryPlayMode())
                .subscribeOn(ProviderSchedulers.db())
                .observeOn(AppSchedulers.main())
                .subscribe(new RxCompatObserver<Boolean>() {
                    @Override
                    public void onSubscribeCompat(Disposable disposable) {
                        attachDisposable(disposable);
                    }

                    @Override
                    public void onNextCompat(Boolean isPlaySingle) {
                        callback.call(isPlaySingle);
                    }

                    @Override
                    public void onErrorCompat(RxCompatException rxCompatException) {
                        // If the read fails, the callback gets true, so callers fall back to the
                        // single-video loop mode.
                        callback.call(true);
                    }
                });
    }

    @Override
    public void requestSavePlayMode(boolean isPlaySingle, XFunc0 callback) {
        // Here the save runs inside create, so it runs on the db scheduler itself. The callback is
        // called only from onCompleteCompat.
        Observable.<Void>create(emitter -> {
            globalInteractor.savePlayMode(isPlaySingle);
            emitter.onComplete();
        }).subscribeOn(ProviderSchedulers.db())
                .observeOn(AppSchedulers.main())
                .subscribe(new RxCompatCompleteObserver<Void>() {
                    @Override
                    public void onSubscribeCompat(Disposable disposable) {
                        attachDisposable(disposable);
                    }

                    @Override
                    public void onCompleteCompat() {
                        callback.call();
                    }
                });
    }

    @Override
    public void requestVideoUrl(String resourceId, XFunc1<String> callback) {
        viewer().showLoadingDialog("");
        courseInfoInteractor.requestVideoUrl("", resourceId)
                .compose(RxUtil.rxSchedulerHelperByObservable())
                .subscribe(new RxCompatObserver<String>() {
                    @Override
                    public void onSubscribeCompat(Disposable disposable) {
                        attachDisposable(disposable);
                    }

                    @Override
                    public void onNextCompat(String s) {
                        // On success the string is passed on as it is, even when empty; the
                        // activity checks for empty itself. The dialog closes after the callback.
                        if (callback != null) {
                            callback.call(s);
                        }
                        viewer().cancelLoadingDialog();
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        // On failure the callback is never called: after the base handling, the
                        // dialog closes and a toast reports the failure.
                        super.onErrorCompat(e);
                        viewer().cancelLoadingDialog();
                        viewer().showToast("视频地址获取失败");
                    }
                });
    }
}
