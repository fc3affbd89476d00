package com.lab.education.bll.interactor.contract;

import io.reactivex.Observable;

/**
 * @Description 数据中心统计
 */
public interface DBAgentInteractor {
    /**
     * 上传主站事件
     *
     * @param id 标识
     */
    Observable<Void> onEvent(String id);

    /**
     * 上传主站时间事件
     *
     * @param id    标识
     * @param value 值
     */
    Observable<Void> onEvent(String id, String value);
}
