/*
 * Global settings shared by the focus code: scale mode, scale duration, an interpolator, a
 * property-animator flag and a deprecated scale-disable flag. Every setter returns the singleton,
 * so calls can be chained, for example
 * getInstance().setScaleMode(SCALE_MODE_SCROLLING).setScaleDuration(300).
 */
package com.dalsaria.palaemon.helper;

import android.animation.TimeInterpolator;

/**
 * 初始化管理
 */
public final class PalaemonManager {

    public static final int SCALE_MODE_NO = 0;
    public static final int SCALE_MODE_SCROLLING = 1;
    public static final int SCALE_MODE_SCROLL_STOPPED = 2;

    /**
     * Created on the first getInstance call and reused by every call after that.
     */
    private static PalaemonManager palaemonManager;

    private boolean propertyAnimator;
    /**
     * Starts at 0, the same value as SCALE_MODE_NO. The setter takes any int without checking it
     * against the three constants.
     */
    private int scaleMode;
    /**
     * Defaults to an EaseOutQuadInterpolator; setTimeInterpolator replaces it with whatever it is
     * given, null included.
     */
    private TimeInterpolator timeInterpolator = new EaseOutQuadInterpolator();

    private boolean scaleFocusedViewDisable;

    private int scaleDuration = 200;

    private PalaemonManager() {
    }

    public static PalaemonManager getInstance() {
        if (palaemonManager == null) {
            palaemonManager = new PalaemonManager();
        }
        return palaemonManager;
    }

    /**
     * 缩放View内容
     */
    @Deprecated
    public boolean isScaleFocusedViewDisable() {
        return scaleFocusedViewDisable;
    }

    /**
     * 设置缩放是否禁用
     */
    @Deprecated
    public PalaemonManager setScaleFocusedViewDisable(boolean scaleFocusedViewDisable) {
        this.scaleFocusedViewDisable = scaleFocusedViewDisable;
        // Returns the static instance instead of this. Since the constructor is private, the only
        // way to reach this method is through getInstance, so the two are the same object.
        return palaemonManager;
    }

    public int getScaleMode() {
        return scaleMode;
    }

    public PalaemonManager setScaleMode(int scaleMode) {
        this.scaleMode = scaleMode;
        return palaemonManager;
    }

    public int getScaleDuration() {
        return scaleDuration;
    }

    public PalaemonManager setScaleDuration(int scaleDuration) {
        this.scaleDuration = scaleDuration;
        return palaemonManager;
    }

    public PalaemonManager setPropertyAnimator(boolean propertyAnimator) {
        this.propertyAnimator = propertyAnimator;
        return palaemonManager;
    }

    /**
     * 设置插值器
     */
    public PalaemonManager setTimeInterpolator(TimeInterpolator timeInterpolator) {
        this.timeInterpolator = timeInterpolator;
        return palaemonManager;
    }

    public TimeInterpolator getTimeInterpolator() {
        return timeInterpolator;
    }

    public boolean isPropertyAnimator() {
        return propertyAnimator;
    }
}
