/*
 * Concrete video view that leaves every layout and UI-change hook of the parent empty, and reports
 * two player states to an optional listener. setHalfLayout and setFullLayout both return 0.
 * onPlayerStateChanged runs the parent's handling first. It then maps PLAYER_STATE_PLAYING_CLEAR
 * to onVideoPlaying and PLAYER_STATE_COMPLETED to onVideoCompleted.
 */
package com.lab.education.control.view;

import android.content.Context;
import android.util.AttributeSet;

import com.dalsaria.hqplayer.constant.HqPlayerState;

public class FitVideoView extends FitAbsVideoView {

    public FitVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int setHalfLayout() {
        return 0;
    }

    @Override
    protected int setFullLayout() {
        return 0;
    }

    /**
     * Controller status updates are ignored; all the changeUiTo hooks below are empty as well, so
     * this view draws no controls.
     */
    @Override
    protected void updateControllerUi(int status) {

    }

    @Override
    protected void changeUiToFullscreenPrepared() {
    }

    @Override
    protected void changeUiToFullscreenPreparing() {
    }

    @Override
    protected void changeUiToFullscreenSeekingShow() {
    }

    @Override
    protected void changeUiToFullscreenSeekingClear() {
    }

    @Override
    protected void changeUiToFullscreenPlayingShow() {
    }

    @Override
    protected void changeUiToFullscreenPlayingClear() {
    }

    @Override
    protected void changeUiToFullscreenPaused() {
    }

    @Override
    protected void changeUiToHalfScreenPrepared() {
    }

    @Override
    protected void changeUiToHalfScreenPreparing() {
    }

    @Override
    protected void changeUiToHalfScreenSeekingShow() {
    }

    @Override
    protected void changeUiToHalfScreenSeekingClear() {
    }

    @Override
    protected void changeUiToHalfScreenPlayingShow() {
    }

    @Override
    protected void changeUiToHalfScreenPlayingClear() {
    }

    @Override
    protected void changeUiToHalfScreenPaused() {
    }

    @Override
    public void onPlayerStateChanged(HqPlayerState state) {
        super.onPlayerStateChanged(state);
        // With no listener set, only the parent's handling runs. States other than the two cases
        // fall through the switch with no callback.
        if (onFitVideoViewListener != null) {
            switch (state) {
                case PLAYER_STATE_PLAYING_CLEAR:
                    onFitVideoViewListener.onVideoPlaying();
                    break;
                case PLAYER_STATE_COMPLETED:
                    onFitVideoViewListener.onVideoCompleted();
                    break;
            }

        }
    }

    /**
     * Holds at most one listener; a later call replaces it, and null turns the callbacks off.
     */
    public void setOnFitVideoViewListener(OnFitVideoViewListener onFitVideoViewListener) {
        this.onFitVideoViewListener = onFitVideoViewListener;
    }

    private OnFitVideoViewListener onFitVideoViewListener;

    /**
     * Each matching state change in onPlayerStateChanged calls exactly one of these two methods.
     */
    public interface OnFitVideoViewListener {

        void onVideoPlaying();

        void onVideoCompleted();
    }
}
