package com.lab.education.bll.interactor.contract;

import io.reactivex.Observable;

/**
 * @Description 请求系统时间服务的接口
 */

public interface TimeInteractor {
    /**
     * 获取当前系统时间
     */
    Observable<Long> requestTime();

    /**
     * 循环获取当前系统时间，每1秒更新一次
     */
    Observable<Long> requestTimePerSecond();

    /**
     * 获取当前网络时间
     */
    Observable<Long> requestNetTime();
}
