/*
 * Supplies the main screen's data. It asks injected interactors for tabs, the exit picture,
 * discount info and event recording, and hands results back on the main thread to the viewer or to
 * a caller's callback. Every subscription is registered through attachDisposable, which ties it to
 * the presenter. Failures show differently by operation: a toast for callback lookups, the error
 * page for tabs, and a log line for events.
 */
package com.lab.education.ui.main;

import android.text.TextUtils;

import com.dalsaria.mvparchitecture.viewer.Viewer;
import com.dalsaria.xfunc.func.XFunc1;
import com.dalsaria.xlog.XLog;
import com.lab.education.application.EduApplication;
import com.lab.education.application.scheduler.AppSchedulers;
import com.lab.education.bll.application.scheduler.ProviderSchedulers;
import com.lab.education.bll.interactor.contract.DBAgentInteractor;
import com.lab.education.bll.interactor.contract.GlobalInteractor;
import com.lab.education.bll.interactor.contract.MainInteractor;
import com.lab.education.dal.http.pojo.DiscountInfo;
import com.lab.education.support.compat.RxCompatObserver;
import com.lab.education.support.compat.RxCompatOnCompleteObserver;
import com.lab.education.support.compat.RxCompatSingleObserver;
import com.lab.education.support.compat.subscriber.RxCompatException;
import com.lab.education.ui.base.presenter.BasePresenter;
import com.lab.education.ui.main.vm.MainTabVm;
import com.lab.education.util.RxUtil;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.List;

import javax.inject.Inject;

public class MainPresenter extends BasePresenter implements MainContract.IMainPresenter {

    @Inject
    MainInteractor mainInteractor;

    @Inject
    GlobalInteractor globalInteractor;

    @Inject
    DBAgentInteractor dbAgentInteractor;

    /**
     * Interactors are injected before the viewer is attached, so they already exist when the first
     * request runs.
     */
    public MainPresenter(Viewer viewer) {
        getUserComponent().inject(this);
        attachView(viewer);
        bind(viewer);
    }

    /**
     * Casts the attached viewer; every caller here assumes it implements IMainViewer.
     */
    private MainContract.IMainViewer getViewer() {
        return (MainContract.IMainViewer) viewer();
    }


    @Override
    public void getExitPic(XFunc1<String> func) {
        // Reads the exit picture on the db scheduler and delivers one value to func on the main
        // thread. RxJava 2 turns a null onNext into an error, so a null picture shows a toast and
        // func is not called.
        Observable.<String>create(emitter -> {
            String s = globalInteractor.queryExitPic();
            emitter.onNext(s);
            emitter.onComplete();
        }).subscribeOn(ProviderSchedulers.db())
                .observeOn(AppSchedulers.main())
                .subscribe(new RxCompatObserver<String>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        attachDisposable(d);
                    }

                    @Override
                    public void onNextCompat(String s) {
                        func.call(s);
                    }

                    @Override
                    public void onErrorCompat(RxCompatException error) {
                        super.onErrorCompat(error);
                        viewer().showToast(error.getMessage());
                    }
                });
    }

    @Override
    public void requestTabListData() {
        // Flattens each emitted tab list into items, wraps each one in MainTabVm, and collects
        // them back into one list, so the viewer gets a single callback. For example, three tab
        // models become a list of three view models.
        mainInteractor
                .requestTabList()
                .flatMap(Observable::fromIterable)
                .map(MainTabVm::new)
                .compose(RxUtil.rxSchedulerHelperByObservable())
                .toList()
                .subscribe(new RxCompatSingleObserver<List<MainTabVm>>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        attachDisposable(d);
                    }

                    @Override
                    public void onErrorCompat(RxCompatException error) {
                        super.onErrorCompat(error);
                        getViewer().showErrorPage();
                    }

                    @Override
                    public void onSuccessCompat(List<MainTabVm> value) {
                        getViewer().onRequestTabData(value);
                        getViewer().showSuccessPage();
                    }
                });
    }

    @Override
    public void requestEvent(String s) {
        if (!TextUtils.isEmpty(s)) {
            MobclickAgent.onEvent(EduApplication.instance, s);
            dbAgentInteractor
                    .onEvent(s)
                    .compose(RxUtil.rxSchedulerHelperByObservable())
                    .subscribe(new RxCompatOnCompleteObserver<Void>() {
                        @Override
                        public void onSubscribeCompat(Disposable d) {
                            attachDisposable(d);
                        }

                        @Override
                        public void onErrorCompat(RxCompatException error) {
                            super.onErrorCompat(error);
                            XLog.d("onEvent", "当贝统计失败：event = " + s);
                        }

                        @Override
                        public void onCompleteCompat() {
                            super.onCompleteCompat();
                            XLog.d("onEvent", "当贝统计完成：event = " + s);
                        }
                    });

        }
    }

    @Override
    public void requestDiscountInfo(XFunc1<DiscountInfo> xFunc1) {
        // There is no subscribeOn here, so the upstream work runs where requestDiscountInfo itself
        // schedules it; results are observed on the main thread.
        mainInteractor
                .requestDiscountInfo()
                .observeOn(AppSchedulers.main())
                .subscribe(new RxCompatObserver<DiscountInfo>() {
                    @Override
                    public void onSubscribeCompat(Disposable disposable) {
                        attachDisposable(disposable);
                    }

                    @Override
                    public void onNextCompat(DiscountInfo discountInfo) {
                        xFunc1.call(discountInfo);
                    }

                    @Override
                    public void onErrorCompat(RxCompatException error) {
                        super.onErrorCompat(error);
                        viewer().showToast(error.getMessage());
                    }
                });
    }

    /**
     * Delegates directly, with no scheduler switch and no result.
     */
    @Override
    public void saveMemberCentreBg(String memberCentreBg) {
        globalInteractor.saveMemberCentreBg(memberCentreBg);
    }
}
