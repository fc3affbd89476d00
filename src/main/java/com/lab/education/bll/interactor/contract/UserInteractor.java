package com.lab.education.bll.interactor.contract;

import android.graphics.Bitmap;

import com.lab.education.dal.db.pojo.User;

import io.reactivex.Observable;

/**
 * @Description 用户相关接口
 */

public interface UserInteractor {
    /**
     * 获取当前用户信息
     *
     * @return 当前用户信息
     */
    Observable<User> getCurrentUserInfo();

    /**
     * 获取当前的用户信息
     */
    User getCurrentUserInfoByBlock();

    /**
     * 保存登录信息
     *
     * @param user 用户信息
     */
    void saveLoginInfoSync(User user);

    /**
     * 根据用户id请求用户信息
     *
     * @param userId 用户id
     * @return 用户信息
     */
    Observable<User> requestUserInfo(String userId);

    /**
     * 根据手机号码请求用户信息
     *
     * @param mobile 手机号
     * @return 用户信息
     */
    Observable<User> requestUserInfoByMobile(String mobile);

    /**
     * 获取登录二维码
     *
     * @param url       地址
     * @param qrCodeWidth 二维码宽度
     */
    Observable<Bitmap> requestQrCode(String url, int qrCodeWidth);
}
