package com.lab.education.bll.interactor.contract;

/**
 * @Description 全局相关接口
 */

public interface GlobalInteractor {
    /**
     * 获取用户token
     *
     * @return token
     */
    String queryUserToken();

    /**
     * 保存用户token
     *
     * @param userToken 用户token
     */
    void saveUserToken(String userToken);

    /**
     * 获取UUID
     *
     * @return UUID
     */
    String queryUUID();

    /**
     * 保存UUID
     */
    void saveUUID(String UUID);

    /**
     * 获取欢迎页图片地址
     *
     * @return 欢迎页图片地址
     */
    String queryWelcomeImageUrl();

    /**
     * 保存欢迎页图片地址
     *
     * @param url 欢迎页图片地址
     */
    void saveWelcomeImageUrl(String url);

    /**
     * 获取开屏动画的图片链接
     */
    String queryBootPic();

    /**
     * 保存开屏动画的图片链接
     */
    void saveBootPic(String url);

    /**
     * 保存儿童锁是否开启
     */
    void saveChildLock(boolean effective);

    /**
     * 获取儿童锁是否开启
     */
    boolean queryChildLock();

    /**
     * 获取儿童锁解锁的页面id
     */
    String queryChildLockUnlock();

    /**
     * 保存儿童锁解锁的页面id
     */
    void saveChildLockUnlock(String childLockUnlock);

    /**
     * 获取会员中心的壁纸
     */
    String queryMemberCentreBg();

    /**
     * 保存会员中心的壁纸链接
     */
    void saveMemberCentreBg(String memberCentreBg);

    /**
     * 获取退出页图片地址
     *
     * @return 退出页图片地址
     */
    String queryExitPic();

    /**
     * 保存退出页图片地址
     *
     * @param url 退出页图片地址
     */
    void saveExitPic(String url);

    /**
     * 获取首页视频地址
     *
     * @return 首页视频地址
     */
    String queryVideoUrl();
    /**
     * 获取选择的播放器
     */
    String querySelectPlayer();

    /**
     * 设置播放器
     */
    void saveSelectPlayer(String player);

    /**
     * 获取音频播放模式
     */
    boolean queryPlayMode();

    /**
     * 保存音频播放模式
     */
    void savePlayMode(boolean mode);

    /**
     * 获取视频播放进度
     */
    long queryHomeVideoProgress();

    /**
     * 保存首页视频播放进度
     */
    void saveHomeVideoProgress(long homeVideoProgress);

    /**
     * 获取视频播放时长
     */
    long queryWatchTime();

    /**
     * 保存视频播放时长
     */
    void saveWatchTime(long watchTime);

    /**
     * 获取音频播放策略
     */
    String queryAudioPlayStrategy();

    /**
     * 保存音频播放策略
     */
    void saveAudioPlayStrategy(String strategy);

    /**
     * 保存欢迎页视频链接
     */
    void saveWelcomVideoUrl(String url);
}
