/*
 * Specializes a video view for a small, half-screen player by supplying its own layout and
 * switching a loading indicator as playback state changes. Preparing and seeking show the
 * indicator, while prepared, clear-while-playing, paused and seeking-finished hide it. Showing and
 * hiding change visibility and start or stop the indicator together. The indicator is looked up in
 * init after the base init runs, so the state callbacks rely on init having been called first.
 */
package com.lab.education.ui.main.view;

import android.content.Context;
import android.util.AttributeSet;

import com.lab.education.R;
import com.lab.education.control.combined.LoadingView;
import com.lab.education.control.view.FitVideoView;

public class SmallVideo extends FitVideoView {

    private LoadingView loadingView;

    public SmallVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void showLoading() {
        loadingView.setVisibility(VISIBLE);
        loadingView.show();
    }

    private void dismissLoading() {
        loadingView.setVisibility(GONE);
        loadingView.stop();
    }

    @Override
    public void init() {
        super.init();
        loadingView = (LoadingView) findViewById(R.id.layout_small_video_loading_view);
    }

    @Override
    protected void changeUiToHalfScreenPreparing() {
        showLoading();
    }

    @Override
    protected void changeUiToHalfScreenPrepared() {
        dismissLoading();
    }

    @Override
    protected void changeUiToHalfScreenPlayingClear() {
        dismissLoading();
    }

    @Override
    protected void changeUiToHalfScreenPaused() {
        dismissLoading();
    }

    @Override
    protected void changeUiToHalfScreenSeekingShow() {
        showLoading();
    }

    @Override
    protected void changeUiToHalfScreenSeekingClear() {
        dismissLoading();
    }

    @Override
    protected int setHalfLayout() {
        return R.layout.layout_small_video;
    }
}
