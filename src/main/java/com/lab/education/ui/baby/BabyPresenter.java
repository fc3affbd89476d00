/*
 * Uploads the baby's birthday, name and gender together as one record. Each public request reads
 * the current user synchronously, replaces one field with the new value and keeps the other two,
 * then calls requestBabyInfo. That method checks the network, sends the upload through
 * RxUtil.tokenTime with two callbacks, and handles the result on the main thread. On success it
 * shows a toast and calls the viewer's onRequestBabyInfo.
 */
package com.lab.education.ui.baby;

import com.dalsaria.mvparchitecture.viewer.Viewer;
import com.dalsaria.xfunc.func.XFunc0;
import com.lab.education.application.scheduler.AppSchedulers;
import com.lab.education.bll.interactor.contract.BabyInteractor;
import com.lab.education.bll.interactor.contract.UserInteractor;
import com.lab.education.dal.db.pojo.User;
import com.lab.education.support.compat.RxCompatCompleteObserver;
import com.lab.education.support.compat.subscriber.RxCompatException;
import com.lab.education.ui.base.presenter.BasePresenter;
import com.lab.education.util.RxUtil;
import com.zenderex.tyrant.util.NetworkUtils;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

public class BabyPresenter extends BasePresenter implements BabyContract.IBabyPresenter {

    @Inject
    UserInteractor userInteractor;
    @Inject
    BabyInteractor babyInteractor;

    /**
     * A weak reference does not keep the viewer alive, and get() returns null once the viewer has
     * been collected.
     */
    private WeakReference<BabyContract.IBabyViewer> viewer;


    public BabyPresenter(Viewer viewer) {
        super();

        getUserComponent().inject(this);
        bind(viewer);

        // The cast needs the passed viewer to implement IBabyViewer; any other viewer throws
        // ClassCastException here.
        this.viewer = new WeakReference<>((BabyContract.IBabyViewer) viewer);
    }


    @Override
    public void requestUploadBirthday(String birthday) {
        // Example: a new birthday b, with stored name n and sex s, uploads (b, n, s).
        User user = userInteractor.getCurrentUserInfoByBlock();
        requestBabyInfo(birthday, user.getBbname(), user.getBbsex(), "宝宝生日设置成功！");
    }

    @Override
    public void requestUploadBabyName(String name) {
        User user = userInteractor.getCurrentUserInfoByBlock();
        requestBabyInfo(user.getBirthday(), name, user.getBbsex(), "宝宝姓名设置成功！");
    }

    @Override
    public void requestUploadBabyGender(String gender) {
        User user = userInteractor.getCurrentUserInfoByBlock();
        requestBabyInfo(user.getBirthday(), user.getBbname(), gender, "宝宝性别设置成功！");
    }


    private void requestBabyInfo(final String birthday, final String name, final String gender, final String toast) {

        // With no network nothing is sent and onRequestBabyInfo is never called, so any open
        // dialog stays open.
        if (!NetworkUtils.isConnected()) {
            viewer.get().showToast("没有网络!");
            return;
        }

        babyInteractor.uploadBabyInfo(birthday, name, gender)
                .compose(RxUtil.<Void>tokenTime(viewer.get().context(), new XFunc0() {
                    @Override
                    public void call() {
                        // These are the two callbacks given to RxUtil.tokenTime. The first repeats
                        // this exact request with the same arguments, toast text included, and the
                        // second finishes the viewer. When each one runs is decided inside
                        // tokenTime.
                        requestBabyInfo(birthday, name, gender, toast);
                    }
                },new XFunc0() {
                    @Override
                    public void call() {
                       viewer.get().finishViewer();
                    }
                }))
                .observeOn(AppSchedulers.main())
                .subscribe(new RxCompatCompleteObserver<Void>() {
                    @Override
                    public void onSubscribeCompat(Disposable disposable) {
                        // Hands the subscription to the base presenter.
                        attachDisposable(disposable);
                    }

                    @Override
                    public void onCompleteCompat() {
                        viewer.get().showToast(toast);
                        viewer.get().onRequestBabyInfo();
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        // The error's message becomes the toast, and onRequestBabyInfo is not
                        // called, so the dialog stays open.
                        super.onErrorCompat(e);
                        viewer.get().showToast(e.getMessage());
                    }
                });

    }

}
