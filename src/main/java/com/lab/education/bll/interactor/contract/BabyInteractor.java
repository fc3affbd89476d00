package com.lab.education.bll.interactor.contract;

import io.reactivex.Observable;

/**
 * @Description 宝贝相关接口
 */
public interface BabyInteractor {

    /**
     * 上传宝贝信息
     *
     * @param birthday 出生日期
     * @param bbName   宝宝名称
     * @param bbSex    宝宝性别
     */
    Observable<Void> uploadBabyInfo(String birthday, String bbName, String bbSex);
}
