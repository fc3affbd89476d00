/*
 * Declares the calls between the splash screen and its presenter. The presenter stores and reads
 * the welcome image, video and exit picture URLs, resets player and home progress settings, and
 * reports fetched pictures back through onRequestBootPic.
 */
package com.lab.education.ui.splash;

import com.dalsaria.mvparchitecture.presenter.Presenter;
import com.dalsaria.mvparchitecture.viewer.Viewer;
import com.lab.education.dal.http.response.ResultHttpResponse;

public interface SplashContract {

    /**
     * Implementations must accept null, which the presenter sends when the picture request fails.
     */
    interface ISplashViewer extends Viewer {

        /**
         * 启动图、退出图请求结果回调
         */
        void onRequestBootPic(ResultHttpResponse.SplashBean splashBean);
    }


    interface ISplashPresenter extends Presenter {

        /**
         * 请求启动图与离开首页时的图片
         */
        void requestExitPic();

        /**
         * 恢复默认的播放器
         */
        void requestRestorePlayerType();

        /**
         * 请求视频地址
         */
        String requestVideoUrl();

        /**
         * 保存视频地址
         */
        void saveVideoUrl(String url);

        /**
         * 请求封面地址
         */
        String requestWelcomeUrl();

        /**
         * 保存封面地址
         */
        void saveWelcomeImageUrl(String url);


        /**
         * 重置首页视频播放进度
         */
        void saveHomeVideoProgress();
    }
}
