package com.lab.education.bll.interactor.contract;

import com.lab.education.dal.http.response.ResultHttpResponse;

import io.reactivex.Observable;

/**
 * @Description 开机动画
 */
public interface SplashInteractor {
    /**
     * 退出动画
     */
    Observable<ResultHttpResponse.SplashBean> requestExitPic();
}
