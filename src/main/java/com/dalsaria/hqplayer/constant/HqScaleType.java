package com.dalsaria.hqplayer.constant;

/**
 * 场景全显模式，全屏模式等
 */
public enum  HqScaleType {
    /**
     * Unknown scale type
     */
    UNKNOWN_TYPE,

    /**
     * Scale to video's original width and height
     */
    CENTER,

    CENTER_CROP,

    /**
     * Stretch to container's width and height
     */
    STRETCH,
}
