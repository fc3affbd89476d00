package com.lab.education.bll.interactor.contract;

import com.lab.education.dal.http.pojo.DiscountInfo;
import com.lab.education.dal.http.pojo.MainTab;

import io.reactivex.Observable;

import java.util.List;

/**
 * @Description 首页相关接口类
 */
public interface MainInteractor {

    /**
     * 请求Tab标签列表
     * @return tab标签列表
     */
    public Observable<List<MainTab>> requestTabList();

    /**
     * 请求首页优惠信息
     * @return 优惠信息
     */
    public Observable<DiscountInfo> requestDiscountInfo();
}
