/*
 * A video view base class that keeps two optional control overlays, one for half-screen and one
 * for fullscreen, and swaps them when the fullscreen state changes. Entering fullscreen first
 * records the view's parent, child index and layout params. It then brings the view to the front
 * with full-size, zero-margin params. Leaving fullscreen hands those saved values back to
 * ScaleUtil.sendToBack. Each changeUiTo* playback state is routed to the Fullscreen or HalfScreen
 * abstract hook according to the current flag, so subclasses only supply the layout ids and the
 * per-mode hooks.
 */
package com.dalsaria.hqplayer.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.dalsaria.hqplayer.scale.ScaleUtil;

public abstract class HqVideoView extends BaseHqVideoView {
    private View halfLayout;
    private View fullLayout;
    /**
     * Read by every changeUiTo* dispatcher; only setFullscreen writes it, and only after the
     * ScaleUtil check passes.
     */
    private boolean isFullscreen;
    /**
     * These three restore values are captured on a false-to-true transition into fullscreen and
     * are not cleared after restoring.
     */
    private ViewParent originalParent;
    private int originalIndexOfChild;
    private ScaleUtil.LayoutParams originalParams;

    public HqVideoView(Context context) {
        super(context);
    }

    public HqVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HqVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void init() {
        super.init();
        // Half layout.
        int setHalfLayout = setHalfLayout();
        // A resource id of 0 means no overlay, so the field stays null and the visibility toggles
        // below skip it.
        if (setHalfLayout != 0) {
            halfLayout = inflate(getContext(), setHalfLayout, null);
            // Passing -1 for both width and height equals ViewGroup.LayoutParams.MATCH_PARENT, so
            // each overlay covers the whole view.
            addView(halfLayout, -1, -1);
        }
        // Full layout.
        int setFullLayout = setFullLayout();
        if (setFullLayout != 0) {
            fullLayout = inflate(getContext(), setFullLayout, null);
            addView(fullLayout, -1, -1);
        }
        // The view starts in half-screen mode (isFullscreen defaults to false), so only the half
        // overlay is left visible.
        if (fullLayout != null) {
            fullLayout.setVisibility(GONE);
        }
    }

    public final boolean isFullscreen() {
        return isFullscreen;
    }

    @Override
    public void setFullscreen(boolean isFullscreen) {
        // If the check fails, the method returns before anything changes: the flag, the overlays
        // and the base class keep their state.
        if (!ScaleUtil.isInstanceOfILayoutAttachDetach(this)) return;
        boolean wasFullscreen = this.isFullscreen;
        this.isFullscreen = isFullscreen;

        if (this.isFullscreen) {
            // Saving only on entry keeps a repeated setFullscreen(true) from overwriting the
            // original slot with the fullscreen placement. The cast requires the parent to be a
            // ViewGroup.
            if (!wasFullscreen) {
                originalParent = getParent();
                originalIndexOfChild = ((ViewGroup)originalParent).indexOfChild(this);
                originalParams = ScaleUtil.convertLayoutParams(this);
            }

            // Full-screen placement: the view is brought to the front, then set to MATCH_PARENT in
            // both dimensions with all margins at 0.
            ScaleUtil.bringToFront(this);

            ScaleUtil.LayoutParams layoutParams = new ScaleUtil.LayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.marginLeft = 0;
            layoutParams.marginTop = 0;
            layoutParams.marginRight = 0;
            layoutParams.marginBottom = 0;
            ScaleUtil.setLayoutParams(this, layoutParams);
        } else {
            // Restores the parent, index and params saved on the most recent entry into
            // fullscreen.
            ScaleUtil.sendToBack(this, originalParent, originalIndexOfChild, originalParams);
        }
        // The layout pass and redraw make the replaced layout params take effect.
        requestLayout();
        invalidate();
        if (isFullscreen) {
            if (halfLayout != null) halfLayout.setVisibility(GONE);
            if (fullLayout != null) fullLayout.setVisibility(VISIBLE);
        } else {
            if (halfLayout != null) halfLayout.setVisibility(VISIBLE);
            if (fullLayout != null) fullLayout.setVisibility(GONE);
        }
        // The base class is notified only after the placement and the overlay swap are done.
        super.setFullscreen(isFullscreen);
    }

    @Override
    protected final void changeUiToPlayingClear() {
        if (isFullscreen) {
            changeUiToFullscreenPlayingClear();
        } else {
            changeUiToHalfScreenPlayingClear();
        }
    }

    @Override
    protected final void changeUiToPlayingShow() {
        if (isFullscreen) {
            changeUiToFullscreenPlayingShow();
        } else {
            changeUiToHalfScreenPlayingShow();
        }
    }

    @Override
    protected final void changeUiToPreparing() {
        if (isFullscreen) {
            changeUiToFullscreenPreparing();
        } else {
            changeUiToHalfScreenPreparing();
        }
    }

    /**
     * Unlike the other dispatchers this one is not final, so subclasses may replace the routing
     * for the prepared state.
     */
    @Override
    protected void changeUiToPrepared() {
        if (isFullscreen) {
            changeUiToFullscreenPrepared();
        } else {
            changeUiToHalfScreenPrepared();
        }
    }

    @Override
    protected final void changeUiToSeekingClear() {
        if (isFullscreen) {
            changeUiToFullscreenSeekingClear();
        } else {
            changeUiToHalfScreenSeekingClear();
        }
    }

    @Override
    protected final void changeUiToSeekingShow() {
        if (isFullscreen) {
            changeUiToFullscreenSeekingShow();
        } else {
            changeUiToHalfScreenSeekingShow();
        }
    }

    @Override
    protected final void changeUiToPaused() {
        if (isFullscreen) {
            changeUiToFullscreenPaused();
        } else {
            changeUiToHalfScreenPaused();
        }
    }

    /**
     * 改变UI到暂停状态.
     */
    protected abstract void changeUiToFullscreenPaused();

    /**
     * 改变UI到正在播放中状态.
     */
    protected abstract void changeUiToFullscreenPlayingClear();

    /**
     * Called by changeUiToPlayingShow while fullscreen; the HalfScreen counterpart handles the
     * same state otherwise.
     */
    protected abstract void changeUiToFullscreenPlayingShow();

    /**
     * 改变UI到已就绪状态.
     */
    protected abstract void changeUiToFullscreenPrepared();

    /**
     * 改变UI到尚未就绪状态.
     */
    protected abstract void changeUiToFullscreenPreparing();

    /**
     * 改变UI到正在跳转进度状态.
     */
    protected abstract void changeUiToFullscreenSeekingClear();

    protected abstract void changeUiToFullscreenSeekingShow();

    /**
     * 改变UI到暂停状态.
     */
    protected abstract void changeUiToHalfScreenPaused();

    /**
     * 改变UI到正在播放中状态.
     */
    protected abstract void changeUiToHalfScreenPlayingClear();

    protected abstract void changeUiToHalfScreenPlayingShow();

    /**
     * 改变UI到已就绪状态.
     */
    protected abstract void changeUiToHalfScreenPrepared();

    /**
     * 改变UI到尚未就绪状态.
     */
    protected abstract void changeUiToHalfScreenPreparing();

    /**
     * 改变UI到正在跳转进度状态.
     */
    protected abstract void changeUiToHalfScreenSeekingClear();

    protected abstract void changeUiToHalfScreenSeekingShow();

    /**
     * Returns the layout resource id that init inflates as the half-screen overlay; 0 means no
     * overlay.
     */
    protected abstract int setHalfLayout();

    /**
     * Returns the layout resource id that init inflates as the fullscreen overlay, which starts
     * hidden; 0 means no overlay.
     */
    protected abstract int setFullLayout();
}
