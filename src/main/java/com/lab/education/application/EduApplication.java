/*
 * Application entry that wires app-wide services in onCreate and keeps the Dagger graphs tied to
 * the current user. onCreate first sets the static instance and the business configuration, then
 * adds the HTTP interceptors. Next it builds the app graph and reads the stored token from it. The
 * business layer is switched to that token before the user graph is built on top of the app graph.
 * The push and ad SDKs start only when the channel allows them. The jump strategy and the
 * layout-state callbacks follow, and the router comes last. switchUser repeats the token and
 * user-graph steps at runtime.
 */
package com.lab.education.application;

import android.app.Application;
import android.text.TextUtils;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lab.education.application.configuration.network.RequestBusinessExtraParamsInterceptor;
import com.lab.education.application.interceptor.ResponseTokenExpiresInterceptor;
import com.lab.education.application.scheduler.AppSchedulers;
import com.lab.education.bll.BuildConfig;
import com.lab.education.bll.ChannelUtil;
import com.lab.education.bll.application.BllApplication;
import com.lab.education.bll.rxevents.SuccessfulPushForPaymentEvent;
import com.lab.education.control.combined.status.LayoutEmptyDataImpl;
import com.lab.education.control.combined.status.LayoutErrorImpl;
import com.lab.education.control.combined.status.LayoutLoadingDetileImpl;
import com.lab.education.control.combined.status.LayoutLoadingImpl;
import com.lab.education.dal.db.pojo.User;
import com.lab.education.inject.component.AppComponent;
import com.lab.education.inject.component.DaggerAppComponent;
import com.lab.education.inject.component.DaggerUserComponent;
import com.lab.education.inject.component.UserComponent;
import com.lab.education.inject.module.AppModule;
import com.lab.education.inject.module.UserModule;
import com.lab.education.support.application.ApplicationConfiguration;
import com.wangjiegulu.dal.request.XHttpManager;
import com.zenderex.ad.AdImpl;
import com.zenderex.gamma.core.Gamma;
import com.zenderex.jumpbridge.complex.ComplxManage;
import com.zenderex.jumpbridge.dalsaria.DalsariaJumpStrategy;
import com.zenderex.jumpbridge.init.InitDefaultConfig;
import com.zenderex.push.youmeng.YouMengPushImpl;
import com.zenderex.rxbus.RxBus2;
import com.zenderex.tyrant.util.Utils;

import java.lang.reflect.Method;

public class EduApplication extends Application {
    /**
     * Null until onCreate runs; it is assigned there before any other setup.
     */
    public static EduApplication instance;

    /**
     * The route tables that ARouter's build plugin would register on a device.
     */
    private static final String[] ROUTE_TABLES = {
            "com.alibaba.android.arouter.routes.ARouter$$Root$$app",
            "com.alibaba.android.arouter.routes.ARouter$$Interceptors$$app",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$arouterapi"
    };

    private AppComponent appComponent;
    /**
     * Replaced on every switchUser; a reference taken earlier still points at the previous user's
     * graph.
     */
    private UserComponent userComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so code that runs later in onCreate can already reach the application.
        instance = this;
        Utils.init(this);
        AppSchedulers.initialize();

        BllApplication.getInstance().setApplicationConfiguration(new ApplicationConfiguration(this, BuildConfig.DEBUG));
        // Every request passes through the extra-parameters interceptor, and every response
        // through the token-expiry interceptor.
        XHttpManager.getInstance()
                .addRequestInterceptor(new RequestBusinessExtraParamsInterceptor())
                .addResponseInterceptor(new ResponseTokenExpiresInterceptor());

        appComponent = DaggerAppComponent.builder().appModule(new AppModule()).build();
        // This reads the token that switchUser saved last. The business layer must switch to it
        // before the user graph is built, the same order that switchUser uses.
        String token = appComponent.providerGlobalInteractor().queryUserToken();
        BllApplication.getInstance().onSwitchUser(token);
        userComponent = makeUserComponent();

        // Push starts only for channels that allow it. Every received message, whatever it holds,
        // posts a SuccessfulPushForPaymentEvent(true) on RxBus2.
        if (ChannelUtil.accessPush()) {
            YouMengPushImpl.init(this, ChannelUtil.getChannel(), "YOUR_UMENG_APP_KEY", "YOUR_UMENG_MESSAGE_SECRET",
                    BuildConfig.DEBUG, pushMsg -> RxBus2.get().post(new SuccessfulPushForPaymentEvent(true)));
        }
        // The ad SDK is likewise started only when the channel allows ads.
        if (ChannelUtil.accessAd()) {
            AdImpl.init(this, "YOUR_DALSARIA_AD_APP_KEY", "YOUR_DALSARIA_AD_APP_SECRET", ChannelUtil.getChannel());
        }
        ComplxManage.init().initStrategy(this,
                new InitDefaultConfig.InitConfigBuilder().setDubug(BuildConfig.DEBUG).build(),
                new DalsariaJumpStrategy());

        // Registers the four layout-state callbacks (error, empty, loading and detail loading);
        // commit ends the builder.
        Gamma.beginBuilder()
                .addCallback(new LayoutErrorImpl())
                .addCallback(new LayoutEmptyDataImpl())
                .addCallback(new LayoutLoadingImpl())
                .addCallback(new LayoutLoadingDetileImpl())
                .commit();

        initRouter();
    }

    private void initRouter() {
        // Router logging and debug mode are turned on only in debug builds, and before
        // ARouter.init runs.
        if (BuildConfig.DEBUG) {
            ARouter.openLog();
            ARouter.openDebug();
        }
        try {
            // Reflection reaches LogisticsCenter's declared register(String). It is invoked with a
            // null receiver, as a static method, once for each class name in ROUTE_TABLES, all
            // before ARouter.init.
            Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
            register.setAccessible(true);
            for (String table : ROUTE_TABLES) {
                register.invoke(null, table);
            }
        } catch (Exception e) {
            // A missing method or route table stops startup with this exception instead of running
            // without routes.
            throw new IllegalStateException("ARouter route tables", e);
        }
        ARouter.init(this);
    }

    private UserComponent makeUserComponent() {
        // A fresh graph on the current app graph, with a new UserModule each time it is called.
        return DaggerUserComponent.builder()
                .appComponent(appComponent)
                .userModule(new UserModule())
                .build();
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }

    public UserComponent getUserComponent() {
        return userComponent;
    }

    /**
     * Opens the database of the user with this token and rebuilds the user graphs on it; a signed-in
     * user is then stored there. Callers post SwitchUserEvent themselves.
     */
    public synchronized void switchUser(String token, User user) {
        // The token is saved first, so the next start reads it in onCreate and opens the same
        // user.
        appComponent.providerGlobalInteractor().saveUserToken(token);
        BllApplication.getInstance().onSwitchUser(token);
        userComponent = makeUserComponent();
        // Signing out passes User.USER_NOT_LOGIN's token: the graphs are rebuilt but no user is
        // saved. TextUtils.equals also treats two nulls as equal.
        if (!TextUtils.equals(token, User.USER_NOT_LOGIN.getToken())) {
            userComponent.providerUserInteractor().saveLoginInfoSync(user);
        }
    }
}
