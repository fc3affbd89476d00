package com.lab.education.bll.interactor.contract;

import com.lab.education.dal.http.pojo.VipInfo;

import io.reactivex.Observable;

/**
 * @Description VIP会员Interactor接口
 */
public interface MemberCenterInteractor {

    /**
     * 获取VIP会员信息列表
     */
    Observable<VipInfo> requestVipInfoList();
}
