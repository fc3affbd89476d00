/*
 * A focusable tile that plays one video URL in a SmallVideo player with a tag image on top.
 * Playback is paused or resumed from three sources: RecyclerView scroll state, VideoStateEvent
 * messages on the RxBus, and the host activity's lifecycle when that activity is a LifecycleOwner.
 * Pausing saves the current position through the global interactor and resuming reads it back, so
 * playback continues where it left off. Stopped or failed players restart from the stored URL. If
 * the player reports an error, the tile swaps its children for an image loaded from the errorTip
 * URL.
 */
package com.lab.education.ui.main.view;

import android.app.Activity;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.OnLifecycleEvent;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;

import com.dalsaria.gonzalez.GonScreenAdapter;
import com.dalsaria.hqplayer.callback.HqVideoViewListener;
import com.dalsaria.hqplayer.constant.HqPlayerState;
import com.lab.education.R;
import com.lab.education.application.EduApplication;
import com.lab.education.bll.rxevents.VideoStateEvent;
import com.lab.education.control.combined.LoadingView;
import com.lab.education.control.combined.SpecialFrameLayout;
import com.lab.education.control.view.FitImageView;
import com.lab.education.util.CurrentUtil;
import com.lab.education.util.HqPlayerUtil;
import com.lab.education.util.glide.ImageConfig;
import com.lab.education.util.glide.ImageLoader;
import com.lab.education.util.glide.glide.ImageConfigImpl;
import com.zenderex.rxbus.RxBus2;
import com.zenderex.rxbus.RxBusSubscription;
import com.noober.background.BackgroundFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Objects;

public class ThemeVideo extends SpecialFrameLayout {
    private SmallVideo mVideoPlay;
    private FitImageView mVideoTag;
    private LoadingView loadingView;
    /**
     * Registered in setListener and unregistered on the activity's ON_DESTROY.
     */
    private RxBusSubscription<VideoStateEvent> videoStateEventRxBusSubscription;


    /**
     * Each call adds another listener. State 0 is RecyclerView.SCROLL_STATE_IDLE. When scrolling
     * settles, the video resumes only if a play-state gate is set and allows it; any moving state
     * pauses it.
     */
    public void addRecyclerViewScrollListener(RecyclerView rv) {
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == 0) {
                    if (null != iVideoPlayState && iVideoPlayState.isCanPlay()) {
                        resumeVideo();
                    }
                } else {
                    pauseVideo();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    public ThemeVideo(Context context) {
        this(context, null);
    }

    public ThemeVideo(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ThemeVideo(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        BackgroundFactory.setViewBackground(context, attrs, this);
        // initView must run first, because it finds mVideoPlay, which setListener uses.
        initView();
        setListener();
        loadData();
    }

    private void setListener(){
        ImageView imageView = new ImageView(getContext());

        videoStateEventRxBusSubscription = RxBus2.get().register(VideoStateEvent.class);
        // Events arrive on the main thread. A stop event pauses and any other event resumes,
        // without the play-state gate that the scroll and ON_RESUME paths check.
        videoStateEventRxBusSubscription.getProcessor()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Objects.requireNonNull(videoStateEventRxBusSubscription).new RestrictedSubscriber<VideoStateEvent>(){
                    @Override
                    public void onNextCompat(VideoStateEvent videoStateEvent) {
                        if (videoStateEvent.isStop()){
                            pauseVideo();
                        }else{
                            resumeVideo();
                        }
                    }
                });
        mVideoPlay.setHqVideoViewListener(new HqVideoViewListener() {

            @Override
            public void onVideoError(Throwable error) {
                // Loads the errorTip URL into a new ImageView. Only when that load succeeds are
                // all children, the player included, removed and the image shown instead. errorTip
                // is read when the error arrives, so playErrorTip must have been called by then.
                ImageLoader.getInstance()
                        .loadImage(getContext(),
                                ImageConfigImpl.builder()
                                        .imageView(imageView)
                                        .imageRadius(GonScreenAdapter.getInstance().scaleX(getContext().getResources().getInteger(R.integer.round_angle)))
                                        .setLoadImageSuccess(new ImageConfig.ILoadImageSuccess() {
                                            @Override
                                            public boolean onSuccess(Drawable drawable, Object model) {
                                                removeAllViews();
                                                addView(imageView);
                                                return true;
                                            }
                                        })
                                        .url(errorTip)
                                        .build());
            }



        });

    }

    private void loadData() {

    }

    /**
     * Optional gate for automatic resumes; while it is null, scroll idle and ON_RESUME never
     * resume playback.
     */
    private IVideoPlayState iVideoPlayState;

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_theme_video, this, true);
        mVideoPlay = findViewById(R.id.videoPlay);
        mVideoTag = findViewById(R.id.video_tag);
        HqPlayerUtil.setLoop(true);
        setBackgroundResource(R.drawable.sel_general_item);
        setFocusable(true);
        setOnFocusChangeListener(null);

        Activity activity = CurrentUtil.findActivity(getContext());
        // Without a LifecycleOwner activity, nothing pauses, stops or unregisters the bus
        // subscription automatically.
        if (activity instanceof LifecycleOwner) {
            final LifecycleOwner owner = (LifecycleOwner) activity;
            final Lifecycle lifecycle = ((LifecycleOwner) activity).getLifecycle();
            LifecycleObserver observer = new LifecycleObserver() {
                @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
                public void onPause() {
                    pauseVideo();
                }

                @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
                public void onStop() {
                    stopVideo();
                }

                @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                public void onDestroy() {
                    // Drops the bus subscription and this observer so neither outlives the
                    // activity.
                    RxBus2.get().unregister(VideoStateEvent.class, videoStateEventRxBusSubscription);
                    lifecycle.removeObserver(this);
                }

                @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
                public void onResume() {
                    if (null != iVideoPlayState && iVideoPlayState.isCanPlay()) {
                        resumeVideo();
                    }
                }
            };
            owner.getLifecycle().addObserver(observer);
        }
    }

    public void setPlayUrl(String videoPlayUrl) {
        // Null or empty input keeps the previously stored URL.
        if (TextUtils.isEmpty(videoPlayUrl)) return;
        this.videoPlayUrl=videoPlayUrl;
    }

    public void playVideo(String videoPlayUrl) {
        // An empty argument replays the stored URL, which is null if none was ever set.
        setPlayUrl(videoPlayUrl);

        // Posted so playback starts after the view is attached and laid out; this plays the
        // stored URL.
        mVideoPlay.post(() ->

                mVideoPlay.attachPlayerAndPlay(this.videoPlayUrl)

        );
    }


    /**
     * Empty URLs are ignored, so the current tag image stays.
     */
    public void loadTagBg(String url) {
        if (TextUtils.isEmpty(url)) return;
        ImageLoader.getInstance()
                .loadImage(getContext(),
                        ImageConfigImpl.builder()
                                .imageView(mVideoTag)
                                .imageRadius(GonScreenAdapter.getInstance().scaleX(getContext().getResources().getInteger(R.integer.round_angle)))
                                .url(url)
                                .build());
    }

    public void loadBg(String url) {
        if(TextUtils.isEmpty(url)){
            return;
        }
    }

    public void stopVideo() {

        if (mVideoPlay.getPlayerState() == HqPlayerState.PLAYER_STATE_STOPPED) return;
        mVideoPlay.post(() -> mVideoPlay.stopVideo());
    }



    public void pauseVideo() {
        // The position is saved synchronously, before the pause is posted, so the stored value is
        // the position at the time of this call.
        EduApplication.instance.getUserComponent()
                .providerGlobalInteractor()
                .saveHomeVideoProgress(mVideoPlay.getCurrentPosition()
                );
        mVideoPlay.post(() -> mVideoPlay.pauseVideo());


    }


    /**
     * The last non-empty URL given to setPlayUrl; playVideo plays it and resumeVideo uses it to
     * restart.
     */
    private String videoPlayUrl;

    public void resumeVideo() {

        HqPlayerUtil.setLoop(true);
        // The saved position is handed to the player before any resume or restart. For example, a
        // pause at position 42000 stores 42000, and the next resume seeks back to 42000.
        long ret = EduApplication.instance.getUserComponent()
                .providerGlobalInteractor()
                .queryHomeVideoProgress();
        mVideoPlay.setSeekToPos(ret);
        // Paused players resume in place. Error or stopped players restart from the stored URL if
        // one exists. Any other state is left alone.
        switch (mVideoPlay.getPlayerState()) {
            case PLAYER_STATE_PAUSED:
                mVideoPlay.post(() -> mVideoPlay.resumeVideo());
                break;
            case PLAYER_STATE_ERROR:
            case PLAYER_STATE_STOPPED:
                if (videoPlayUrl != null && !TextUtils.isEmpty(videoPlayUrl))
                    playVideo(videoPlayUrl);
                return;
            default:
                return;
        }
    }

    /**
     * Image URL shown in place of the player when playback fails.
     */
    private String errorTip;

    public void playErrorTip(String tips) {
        errorTip = tips;

    }

    /**
     * Resizes the whole tile, while setBgImageSize resizes only the player inside it. Both take
     * height first.
     */
    public void setBgSize(int height, int width) {
        setGonHeight(height);
        setGonWidth(width);
    }

    public void setBgImageSize(int height, int width) {
        mVideoPlay.setGonHeight(height);
        mVideoPlay.setGonWidth(width);
    }

    public void addVideoPlayState(IVideoPlayState iVideoPlayState) {
        this.iVideoPlayState = iVideoPlayState;
    }

    /**
     * Lets the owner decide whether automatic resumes after scrolling or on ON_RESUME may play.
     */
    public interface IVideoPlayState {
        boolean isCanPlay();
    }

    private void showLoading() {
        loadingView.setVisibility(VISIBLE);
        loadingView.show();
    }

    private void dismissLoading() {
        loadingView.setVisibility(GONE);
        loadingView.stop();
    }
}
