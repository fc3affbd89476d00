package com.dalsaria.hqplayer.controller;

import com.dalsaria.hqplayer.constant.HqPlayerState;
import com.dalsaria.hqplayer.constant.HqPlayerType;

/**
 * Contract for a view that hosts playback; getPlayerState reports the state the player last
 * published, so callers should read it rather than track state themselves.
 */
public interface IHqVideoView {

    /**
     * 状态描述：开始播放
     *
     * @param url videoUrl 视频地址
     */
    void attachPlayerAndPlay(String url);

    /**
     * 状态描述：播放地址
     */
    String getVideoUrl();

    /**
     * 状态描述：视频总时长
     */
    long getDuration();

    /**
     * 状态描述：当前视频已播放时长
     */
    long getCurrentPosition();

    /**
     * 状态描述：视频宽度
     */
    int getVideoWidth();

    /**
     * 状态描述：视频高度
     */
    int getVideoHeight();

    /**
     * 状态描述：暂停
     */
    void pauseVideo();

    /**
     * 状态描述：停止
     */
    void stopVideo();

    /**
     * 状态描述：释放资源
     */
    void releaseVideo();

    /**
     * 状态描述：重置
     */
    void resetVideo();

    /**
     * 状态描述：播放
     */
    void resumeVideo();

    /**
     * 状态描述：播放
     */
    void resumeVideo(String url);

    /**
     * 状态描述：指定播放位置
     *
     * @param positionMs 指定视频播放毫秒数
     */
    void seekTo(long positionMs);

    /**
     * 状态描述：返回播放状态
     * <p>
     * {@linkplain HqPlayerState#PLAYER_STATE_IDLE the state after creating a new player instance }
     * {@linkplain HqPlayerState#PLAYER_STATE_PREPARING when preparing has started }
     * {@linkplain HqPlayerState#PLAYER_STATE_PREPARED when preparing has completed }
     * {@linkplain HqPlayerState#PLAYER_STATE_PLAYING_CLEAR when playback has started }
     * {@linkplain HqPlayerState#PLAYER_STATE_PAUSED when you call {@link #pauseVideo()} }
     * {@linkplain HqPlayerState#PLAYER_STATE_STOPPED when you call {@link #stopVideo()} }
     * {@linkplain HqPlayerState#PLAYER_STATE_ERROR when an error occurs }
     */
    HqPlayerState getPlayerState();

    /**
     * 状态描述：返回播放器类型
     */
    HqPlayerType getPlayerType();
}
