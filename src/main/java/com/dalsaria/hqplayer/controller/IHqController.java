package com.dalsaria.hqplayer.controller;

import com.dalsaria.hqplayer.constant.HqPlayerState;
import com.dalsaria.hqplayer.core.IHqPlayer;

/**
 * Receives player lifecycle events: attach and detach of an IHqPlayer, state changes and errors.
 */
public interface IHqController {
    /**
     * 设置播放器{@link IHqPlayer}
     *
     * @param player {@link IHqPlayer}
     */
    void onPlayerAttached(IHqPlayer player);

    /**
     * 解除绑定当前播放器
     */
    void onPlayerDetached();

    /**
     * 播放器状态发生改变
     *
     * @param what 播放器当前状态
     */
    void onPlayerStateChanged(HqPlayerState what);

    /**
     * 播放出现异常
     *
     * @param throwable 异常内容
     */
    void onPlayerError(Throwable throwable);
}
