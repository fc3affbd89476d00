/*
 * Presenter for the member-centre page. It runs three Rx request chains against injected
 * interactors and reports results to the attached view. Each chain registers its Disposable with
 * the base presenter, moves to the scheduler helper from RxUtil, and wraps the outcome with
 * loading-page or loading-dialog calls. The two order requests pass RxUtil.tokenTime a callback
 * that re-issues the same request.
 */
package com.lab.education.ui.main.fragment;

import android.app.Activity;

import com.dalsaria.mvparchitecture.viewer.Viewer;
import com.lab.education.bll.interactor.contract.MemberCenterInteractor;
import com.lab.education.bll.interactor.contract.PayInteractor;
import com.lab.education.dal.http.pojo.OrderInfo;
import com.lab.education.dal.http.pojo.VipInfo;
import com.lab.education.dal.http.pojo.WechatPay;
import com.lab.education.support.compat.RxCompatObserver;
import com.lab.education.support.compat.subscriber.RxCompatException;
import com.lab.education.ui.base.presenter.BasePresenter;
import com.lab.education.util.RxUtil;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class MemberCenterPresenter extends BasePresenter implements MemberCenterContract.IPresenter {
    @Inject
    MemberCenterInteractor memberCenterInteractor;
    @Inject
    PayInteractor payInteractor;

    /**
     * Injection runs before attachView, so both interactor fields are set before any request
     * method can use them.
     */
    public MemberCenterPresenter(Viewer viewer) {
        getUserComponent().inject(this);
        attachView(viewer);
        bind(viewer);
    }

    private MemberCenterContract.IView getViewer() {
        return (MemberCenterContract.IView) viewer();
    }

    @Override
    public void requestWebChatOrder(String vipid) {
        // Each path below ends with cancelLoadingDialog, so the dialog opened here is closed on
        // success, error or a failed login check.
        getViewer().showLoadingDialog("");
        RxUtil.verifyLogin((Activity) getViewer().context())
                .doOnNext(integer -> {
                    if (!integer) {
                        getViewer().cancelLoadingDialog();
                    }
                })
                .filter(b->b)
                .flatMap(integer -> payInteractor.requestWechatOrder(vipid))
                .compose(RxUtil.tokenTime(getViewer().context(), () -> requestWebChatOrder(vipid), () -> {

                }))
                .compose(RxUtil.rxSchedulerHelperByObservable())
                .subscribe(new RxCompatObserver<WechatPay>() {
                    @Override
                    public void onSubscribeCompat(Disposable disposable) {
                        attachDisposable(disposable);
                    }

                    @Override
                    public void onNextCompat(WechatPay wechatPay) {
                        getViewer().cancelLoadingDialog();
                        getViewer().onRequestWxOrderInfo(wechatPay);
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        super.onErrorCompat(e);
                        getViewer().cancelLoadingDialog();
                        // Error code 1 and empty messages are not shown; any other error message
                        // is toasted.
                        if (e.getCode() != 1 && !e.getMessage().isEmpty()) {
                            getViewer().showToast(e.getMessage());
                        }
                    }
                });
    }


    @Override
    public void requestOrderNoInfo(VipInfo.ViplistBean vipid) {
        getViewer().showLoadingDialog("");
        payInteractor
                .requestOrderNo(vipid.getId())
                .compose(RxUtil.tokenTime(getViewer().context(), () -> requestOrderNoInfo(vipid), () -> {
                }))
                .compose(RxUtil.rxSchedulerHelperByObservable())
                .subscribe(new RxCompatObserver<OrderInfo>() {
                    @Override
                    public void onSubscribeCompat(Disposable disposable) {
                        attachDisposable(disposable);
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        getViewer().cancelLoadingDialog();
                        if (e.getCode() != 1 && !e.getMessage().isEmpty()) {
                            getViewer().showToast(e.getMessage());
                        }
                    }

                    @Override
                    public void onNextCompat(OrderInfo orderInfo) {
                        getViewer().cancelLoadingDialog();
                        getViewer().onRequestOrderInfo(orderInfo, vipid);
                    }
                });

    }

    @Override
    public void requestVipInfoList() {
        // Unlike the order requests, this uses the full-page loading state. On error it switches
        // to the error page; on success it switches to the success page only after the view has
        // received the data.
        getViewer().showLoadingPage();
        memberCenterInteractor.requestVipInfoList()
                .compose(RxUtil.rxSchedulerHelperByObservable())
                .subscribe(new RxCompatObserver<VipInfo>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        attachDisposable(d);
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        getViewer().showErrorPage();
                    }

                    @Override
                    public void onNextCompat(VipInfo value) {
                        getViewer().onRequestVipList(value);
                        getViewer().showSuccessPage();
                    }
                });
    }

    @Override
    public void requestUpdateUser() {
    }
}
