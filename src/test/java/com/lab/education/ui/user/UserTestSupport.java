package com.lab.education.ui.user;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import androidx.test.platform.app.InstrumentationRegistry;

import com.lab.education.application.EduApplication;
import com.lab.education.bll.interactor.contract.GlobalInteractor;
import com.lab.education.dal.db.pojo.User;
import com.lab.education.dal.http.webapi.WebApiConstants;
import com.lab.education.ui.user.vm.UserVm;
import com.lab.education.wxapi.WXEntryActivity;
import com.lab.server.ApiServer;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;

/**
 * Shared steps of the user, member and payment job tests: the stand-in server, bounded waits on
 * the app's background work, the activities the app starts, and the WeChat login answer.
 */
public abstract class UserTestSupport {
    private static final long WAIT_MS = 10000;

    /** Activities the app started that a test has not launched yet. */
    private final List<Intent> started = new ArrayList<>();

    @BeforeClass
    public static void startServer() throws IOException {
        System.setProperty(WebApiConstants.BASE_URL_PROPERTY, ApiServer.start());
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static void setTouchMode(boolean touch) {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(touch);
    }

    static void waitUntil(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + WAIT_MS;
        while (true) {
            // The looper's clock moves on with the wait, so frames and delayed posts run too.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            Thread.sleep(10);
        }
    }

    /** Lets the app's background work and the main looper run for a moment. */
    static void settle() throws Exception {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
    }

    static GlobalInteractor global() {
        return EduApplication.instance.getAppComponent().providerGlobalInteractor();
    }

    static User currentUser() {
        return EduApplication.instance.getUserComponent().providerUserInteractor().getCurrentUserInfoByBlock();
    }

    private void collectStarted() {
        Intent intent;
        while ((intent = shadowOf(app()).getNextStartedActivity()) != null) {
            started.add(intent);
        }
    }

    private Intent find(Class<? extends Activity> type) {
        collectStarted();
        for (Intent intent : started) {
            ComponentName component = intent.getComponent();
            if (component != null && component.getClassName().equals(type.getName())) {
                return intent;
            }
        }
        return null;
    }

    /** Waits until the app has started an activity of this type and returns its intent. */
    Intent awaitStarted(Class<? extends Activity> type) throws Exception {
        waitUntil(type.getSimpleName() + " started", () -> find(type) != null);
        Intent intent = find(type);
        started.remove(intent);
        return intent;
    }

    boolean wasStarted(Class<? extends Activity> type) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        return find(type) != null;
    }

    /** Waits until the app has started an activity of this type, and runs it as the host would. */
    <T extends Activity> T launchStarted(Class<T> type) throws Exception {
        return Robolectric.buildActivity(type, awaitStarted(type)).setup().get();
    }

    /** Hands the result of a finished activity back to the activity that asked for it. */
    static void returnResult(Activity requester, Intent request, Activity finished) {
        shadowOf(requester).receiveResult(request, shadowOf(finished).getResultCode(),
                shadowOf(finished).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Logs in the way WeChat answers an authorisation: the SDK starts WXEntryActivity and hands it
     * a SendAuth.Resp with a new code. Returns the new token.
     */
    static String loginThroughWeChat() throws Exception {
        WXEntryActivity wx = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = UUID.randomUUID().toString();
        wx.onResp(resp);
        waitUntil("WeChat login", () -> wx.isFinishing() && UserVm.isLogin(currentUser()));
        return global().queryUserToken();
    }

    /** Fetches the current user from the server, as the app's start does for a logged-in user. */
    static void refreshUser() {
        EduApplication.instance.getUserComponent().providerUserInteractor()
                .requestUserInfo(global().queryUUID()).blockingFirst();
    }

    /** Opens a web API address on the stand-in server, as a phone would. */
    static void openOnServer(String url) throws IOException {
        String path = url.substring(url.indexOf('/', url.indexOf("://") + 3));
        HttpURLConnection connection = (HttpURLConnection) new URL(ApiServer.baseUrl() + path).openConnection();
        try (InputStream in = connection.getInputStream()) {
            while (in.read() != -1) {
                // drain
            }
        } finally {
            connection.disconnect();
        }
    }
}
