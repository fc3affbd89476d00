/*
 * Runs the startup screen and chooses how to reach the main screen. Online, it fetches user info
 * for a logged-in token and asks the presenter for the boot and exit pictures. One second later it
 * registers an ad: a finished ad opens MainActivity, while a failed one waits up to three seconds
 * for the pictures and then plays the bundled splash video. Offline, the stored welcome image
 * shows for three seconds before the video. A finished video opens MainActivity, and onPause
 * restores the shared player settings.
 */
package com.lab.education.ui.splash;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.bumptech.glide.Glide;
import com.dalsaria.hqplayer.constant.HqPlayerState;
import com.dalsaria.hqplayer.constant.HqPlayerType;
import com.dalsaria.hqplayer.constant.HqRenderType;
import com.lab.education.R;
import com.lab.education.control.view.FitTextView;
import com.lab.education.control.view.FitVideoView;
import com.lab.education.dal.http.response.ResultHttpResponse;
import com.lab.education.support.compat.RxCompatOnCompleteObserver;
import com.lab.education.ui.base.BusinessBaseActivity;
import com.lab.education.ui.main.MainActivity;
import com.lab.education.ui.user.UserContract;
import com.lab.education.util.AssetsHelper;
import com.lab.education.util.BitmapUtil;
import com.lab.education.util.HqPlayerUtil;
import com.lab.education.util.RxUtil;
import com.lab.education.util.anim.AnimationUtil;
import com.lab.education.util.glide.ImageLoader;
import com.lab.education.util.glide.glide.GlideEdu;
import com.lab.education.util.glide.glide.ImageConfigImpl;
import com.zenderex.ad.AdImpl;
import com.zenderex.tyrant.util.AppUtils;
import com.zenderex.tyrant.util.NetworkUtils;
import com.zenderex.tyrant.util.ThreadUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * 开机欢迎页
 */
public class SplashActivity extends BusinessBaseActivity implements SplashContract.ISplashViewer, FitVideoView.OnFitVideoViewListener {

    @Inject
    SplashContract.ISplashPresenter splashPresenter;
    @Inject
    UserContract.IUserPresenter userPresenter;

    private FitVideoView videoView;
    private ImageView backgroundIv;
    /**
     * Released by onRequestBootPic only when a non-null result arrives. enterMainActivityDelay
     * waits on it for at most three seconds, so a failed or slow request delays the video but
     * never blocks it.
     */
    private CountDownLatch mCountDownLatch;

    private String mImageUrl;

    /**
     * 无网络时欢迎图展示计时
     */
    private Disposable disposable;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Created before requestExitPic is started. If the result arrives before anyone waits, the
        // count is already zero and the later await returns at once.
        mCountDownLatch = new CountDownLatch(1);

        ((FitTextView)findViewById(R.id.tv_version)).setText(String.valueOf(AppUtils.getAppVersionName()));

        backgroundIv = findViewById(R.id.activity_splash_background_ivs);
        backgroundIv.setBackground(BitmapUtil.readResid(this, R.drawable.welcome));
        videoView = findViewById(R.id.activity_splash_video_view);
        videoView.setOnFitVideoViewListener(this);

        //读取封面地址
        mImageUrl = splashPresenter.requestWelcomeUrl();

        splashPresenter.saveHomeVideoProgress();

        if (NetworkUtils.isConnected()) {
            //如果token不是"not_login_token"，就去获取userinfo
            if (!TextUtils.equals(userPresenter.requestUserToken(), "not_login_token")) {
                userPresenter.requestUserInfo(null, false);
            }

            splashPresenter.requestExitPic();

            // Posting through backgroundIv runs the ad registration on the main thread, one second
            // after onCreate has set up the views.
            backgroundIv.postDelayed(new Runnable() {
                @Override
                public void run() {
                    AdImpl.register(SplashActivity.this, new AdImpl.OnAdUtilListener() {
                        @Override
                        public void onAdFinished() {
                            startMainActivity();
                        }

                        @Override
                        public void onAdFailed(Throwable e) {
                            enterMainActivityDelay();
                        }
                    });
                }
            }, 1000);

        } else {
            loadImage();
        }
        Glide.get(this).clearMemory();
    }

    @Override
    protected void inject() {
        getViewerComponent().inject(this);
    }

    /**
     * Waits on a single background thread so the main thread stays free. onSuccess plays the video
     * whether the latch was released or the three seconds ran out.
     */
    private void enterMainActivityDelay() {
        ThreadUtils.executeBySingle(new ThreadUtils.SimpleTask<String>() {
            @Nullable
            @Override
            public String doInBackground() throws Throwable {
                try {
                    mCountDownLatch.await(3, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                return null;
            }

            @Override
            public void onSuccess(@Nullable String result) {
                loadVideo();
            }
        });
    }

    /**
     * The player settings here are global in HqPlayerUtil: no looping, SurfaceView rendering and
     * the soft IJK player. onPause resets them so later screens get their usual player.
     */
    private void loadVideo() {
        HqPlayerUtil.setLoop(false);
        HqPlayerUtil.setRenderType(HqRenderType.SURFACE_VIEW);
        HqPlayerUtil.setPlayerSequence(HqPlayerType.IJK_PLAYER_SOFT);

        String videoPath = getApplicationContext().getFilesDir().toString() + File.separator + "splash.mp4";
        // The bundled asset is copied into the app's files directory, for example
        // .../files/splash.mp4, and played from that path.
        AssetsHelper.copyFilesFassets("splash.mp4", videoPath);
        videoView.attachPlayerAndPlay(videoPath);

        AnimationUtil.alpha(backgroundIv, 1f, 0, 200);
    }

    /**
     * Offline path: the stored boot picture is shown with blur value 25 and a cross-fade from the
     * placeholder, or the welcome drawable is shown when no URL is stored.
     */
    private void loadImage() {
        ImageLoader.getInstance()
                .loadImage(this, ImageConfigImpl.builder()
                        .imageView(backgroundIv)
                        .blurValue(25)
                        .placeholder(R.drawable.welcome)
                        .isCrossFade(true)
                        .url(TextUtils.isEmpty(mImageUrl) ? R.drawable.welcome : mImageUrl)
                        .build());

        // Three seconds later the video starts. The subscription is kept in disposable so
        // onDestroy can cancel it, and loadVideo then does not run after the screen is destroyed.
        Observable.timer(3, TimeUnit.SECONDS)
                .compose(RxUtil.rxSchedulerHelperByObservable())
                .subscribe(new RxCompatOnCompleteObserver<Long>() {
                    @Override
                    public void onSubscribeCompat(Disposable disposable) {
                        SplashActivity.this.disposable = disposable;
                    }

                    @Override
                    public void onCompleteCompat() {
                        loadVideo();
                    }
                });
    }

    /**
     * The splash finishes only in onArrival, so it stays on screen until navigation to
     * MainActivity has arrived.
     */
    private void startMainActivity() {
        MainActivity.startActivity(this, new NavCallback() {
            @Override
            public void onArrival(Postcard postcard) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (disposable != null) {
            disposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void onRequestBootPic(ResultHttpResponse.SplashBean splashBean) {
        // A null result comes from the presenter's error path. Returning here leaves the latch
        // unreleased, so the delayed video start waits the full three seconds.
        if (splashBean == null) return;

        mCountDownLatch.countDown();
        mImageUrl = splashBean.getBootpic();
        if (!TextUtils.isEmpty(splashBean.getBootpic())) {
            GlideEdu.with(SplashActivity.this).load(splashBean.getBootpic()).preload();
        }

        if (!TextUtils.isEmpty(splashBean.getExitpic())) {
            GlideEdu.with(SplashActivity.this).load(splashBean.getExitpic()).preload();
        }
    }

    @Override
    public void onVideoPlaying() {

    }

    @Override
    public void onVideoCompleted() {
        startMainActivity();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A video that onPause stopped plays again, as only its completion opens the home screen.
        if (videoView.getVideoUrl() != null && videoView.getPlayerState() == HqPlayerState.PLAYER_STATE_STOPPED) {
            loadVideo();
        }
    }

    @Override
    protected void onPause() {
        // Stops the video and undoes loadVideo's global player settings, even when the splash is
        // left before the video ends.
        videoView.stopVideo();
        HqPlayerUtil.setLoop(true);
        splashPresenter.requestRestorePlayerType();
        super.onPause();
    }
}
