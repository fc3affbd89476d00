/*
 * Runs the login screen and reports the outcome as an activity result. onCreate binds both
 * presenters and then takes one of two paths. With WeChat allowed by ChannelUtil and the window in
 * touch mode, it starts WeChat login and waits for a WxLoginStateEvent. Otherwise it shows a QR
 * code and polls: every tick asks the user presenter for a user, and the first user found becomes
 * the current user, is posted as SwitchUserEvent, and closes the screen with RESULT_CODE. When the
 * ticks run out, the expired text appears and OK restarts polling.
 */
package com.lab.education.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.lab.education.R;
import com.lab.education.application.EduApplication;
import com.lab.education.bll.ChannelUtil;
import com.lab.education.bll.rxevents.StatisticsEvent;
import com.lab.education.bll.rxevents.SwitchUserEvent;
import com.lab.education.bll.rxevents.WxLoginStateEvent;
import com.lab.education.dal.db.pojo.User;
import com.lab.education.ui.base.BaseActivity;
import com.lab.education.ui.user.UserContract;
import com.lab.education.util.BitmapUtil;
import com.lab.education.wxapi.WXEntryActivity;
import com.zenderex.activiyback.ActivityResultRequest;
import com.zenderex.rxbus.RxBus2;
import com.zenderex.rxbus.RxBusSubscription;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;

public class LoginActivity extends BaseActivity implements LoginContract.ILoginViewer, UserContract.IUserViewer {

    /**
     * Marks a successful login. startActivity treats every other result code as failure, including
     * a plain back-out.
     */
    private final static int RESULT_CODE = 146;
    private TextView expiredTv;
    private ImageView bgIv;
    private ImageView qrCodeIv;
    /**
     * Set when polling ends without a login; while it is true, the centre or Enter key restarts
     * polling.
     */
    private boolean isExpired;

    private RxBusSubscription<WxLoginStateEvent> wxLoginStateEventRxBusSubscription;

    /**
     * Launches the screen for a result and maps that result to the listener. RESULT_CODE calls
     * onLoginSuccessful and posts a statistics event, and any other code calls onLoginFailed. The
     * callback calls the captured listener directly, so it must not be null.
     */
    public static void startActivity(Activity activity, final OnLoginActivityListener onLoginActivityListener) {
        Intent intent = new Intent(activity, LoginActivity.class);
        ActivityResultRequest activityResult = new ActivityResultRequest(activity);
        activityResult.startForResult(intent, (requestCode, resultCode, data) -> {
            if (resultCode == RESULT_CODE) {
                onLoginActivityListener.onLoginSuccessful();
                RxBus2.get().post(new StatisticsEvent("grzx_dl"));
            } else {
                onLoginActivityListener.onLoginFailed();
            }
        });
    }

    @Inject
    LoginContract.ILoginPresenter loginPresenter;
    @Inject
    UserContract.IUserPresenter userPresenter;

    /**
     * Reset in onCreate and flipped by the first user that is accepted.
     */
    private AtomicBoolean isLogin = new AtomicBoolean();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        setTheme(R.style.AppTheme_Launcher);
        isLogin.set(false);
        Window window = getWindow();

        if (window != null)
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        loginPresenter.bind(this);
        userPresenter.bind(this);

        bgIv = (ImageView) findViewById(R.id.activity_login_bg_iv);

        // Shows the bundled background at once; on the QR path Glide clears it once the full image
        // is ready.
        bgIv.setBackground(BitmapUtil.readResid(this, R.drawable.background));

        // Touch mode is also required, so a window that is not in touch mode, as after key
        // navigation, gets the QR path even when WeChat is allowed.
        if (ChannelUtil.accessWx() && window != null && window.getDecorView().isInTouchMode()) {
            getWxLogin();
        } else {
            getTvLogin();
        }
    }

    /**
     * Starts WeChat login, then listens on the bus on the main thread. The first event sets
     * RESULT_CODE on success or 111 otherwise, then finishes. The subscription is kept so
     * onDestroy can unregister it.
     */
    private void getWxLogin() {
        WXEntryActivity.startWechatLogin(this);
        wxLoginStateEventRxBusSubscription = RxBus2.get().register(WxLoginStateEvent.class);
        wxLoginStateEventRxBusSubscription
                .getProcessor()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Objects.requireNonNull(wxLoginStateEventRxBusSubscription).new RestrictedSubscriber<WxLoginStateEvent>() {
                    @Override
                    public void onNextCompat(WxLoginStateEvent wxLoginStateEvent) {
                        setResult(wxLoginStateEvent.isSuccess() ? RESULT_CODE : 111);
                        finish();
                    }
                });
    }

    private void getTvLogin() {
        // These views are looked up before the code is requested, because onRequestQrCode writes
        // into qrCodeIv as soon as a bitmap arrives.
        qrCodeIv = (ImageView) findViewById(R.id.dialog_login_qr_code_iv);

        expiredTv = (TextView) findViewById(R.id.dialog_login_expired_tv);

        loginPresenter.requestQrCode();

        RxBus2.get().post(new StatisticsEvent("grxz_dltc"));

        // RGB_565 stores two bytes per pixel instead of four, which halves the memory for a
        // background image that needs no alpha.
        RequestOptions options = new RequestOptions().format(DecodeFormat.PREFER_RGB_565);

        Glide.with(this).load(R.drawable.bg_login).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                // Clearing the placeholder leaves only the loaded image showing. Returning false
                // in both callbacks lets Glide go on and update the view itself.
                bgIv.setBackgroundColor(Color.TRANSPARENT);
                return false;
            }
        }).apply(options).into(bgIv);
    }

    @Override
    protected void inject() {
        getViewerComponent().inject(this);
    }

    @Override
    public void onRequestQrCode(Bitmap bitmap) {
        qrCodeIv.setImageBitmap(bitmap);
        // Polling starts only after the code is on screen.
        loginPresenter.requestUserInterval();
    }

    @Override
    public void onRequestUserInterval() {

        userPresenter.requestUserByLoop((user) -> {
            // Polls can overlap, so only the first user that arrives logs in.
            if (!isLogin.compareAndSet(false, true)) {
                return;
            }
            // The user's token and object become the app's current user, and SwitchUserEvent tells
            // the rest of the app before the screen closes.
            EduApplication.instance.switchUser(user.getToken(), user);
            RxBus2.get().post(new SwitchUserEvent(user));
            setResult(RESULT_CODE, null);
            finish();
        });
    }

    @Override
    public void onRequestUserIntervalComplete() {
        // Reached when the presenter's ticks run out; the flag lets onKeyDown restart polling.
        isExpired = true;
        expiredTv.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRequestUserInfo(User user) {

    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {

        // The key reaches super in every case, so other keys keep their normal handling. A restart
        // reuses the QR code already shown and does not request a new one.
        if (isExpired) {
            int code = event.getKeyCode();
            if (code == KeyEvent.KEYCODE_DPAD_CENTER || code == KeyEvent.KEYCODE_ENTER) {
                loginPresenter.requestUserInterval();
                expiredTv.setVisibility(View.GONE);
                isExpired = false;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Stops the ticks so no further poll reaches this activity. The WeChat subscription exists
        // only on that path, hence the null check.
        loginPresenter.stopRequestUser();
        if (wxLoginStateEventRxBusSubscription != null) {
            RxBus2.get().unregister(WxLoginStateEvent.class, wxLoginStateEventRxBusSubscription);
        }
        super.onDestroy();
    }

    public interface OnLoginActivityListener {
        void onLoginSuccessful();

        void onLoginFailed();
    }
}
