package com.lab.education;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import com.lab.education.application.EduApplication;
import com.lab.education.bll.interactor.contract.GlobalInteractor;
import com.lab.education.dal.db.pojo.User;
import com.lab.education.dal.http.webapi.WebApiConstants;
import com.lab.education.ui.user.vm.UserVm;
import com.lab.education.wxapi.WXEntryActivity;
import com.lab.server.ApiServer;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Steps the job tests of every area share: the stand-in server, bounded waits on the main looper,
 * the activities the app starts, a remote's keys as a window gets them, and the WeChat login.
 */
public abstract class JobTestSupport {
    private static final long WAIT_MS = 20000;

    /** Activities the app started that a test has not taken yet. */
    private final List<Intent> started = new ArrayList<>();

    /** A state a test waits for; it may ask the server. */
    public interface Condition {
        boolean holds() throws Exception;
    }

    /** Starts the stand-in server and points the app at it; returns its base URL. */
    public static String startServer() throws IOException {
        String base = ApiServer.start();
        System.setProperty(WebApiConstants.BASE_URL_PROPERTY, base);
        return base;
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper, its clock moving on, until the condition holds; fails after 20 s. */
    public static void waitUntil(String what, Condition condition) {
        long end = System.currentTimeMillis() + WAIT_MS;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
                if (condition.holds()) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    fail("timed out waiting for " + what);
                }
                Thread.sleep(10);
            }
        } catch (RuntimeException | Error e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Waits for the next activity of this class the app starts; returns its intent. */
    public static Intent nextStarted(Class<? extends Activity> type) {
        Intent[] found = new Intent[1];
        waitUntil(type.getSimpleName() + " to start", () -> {
            Intent intent;
            while ((intent = shadowOf(app()).getNextStartedActivity()) != null) {
                if (intent.getComponent() != null && type.getName().equals(intent.getComponent().getClassName())) {
                    found[0] = intent;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /**
     * A remote's key as a window gets it: offered to the views before the IME, then dispatched; an
     * arrow nobody takes moves the focus. The release only while the window is still there.
     */
    public static void press(View window, int keyCode) {
        for (int action : new int[] {KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
            KeyEvent event = new KeyEvent(action, keyCode);
            if (!window.isAttachedToWindow() || window.dispatchKeyEventPreIme(event) || window.dispatchKeyEvent(event)) {
                continue;
            }
            int direction = focusDirection(keyCode);
            View focused = window.findFocus();
            if (action == KeyEvent.ACTION_DOWN && direction != 0 && focused != null) {
                View next = focused.focusSearch(direction);
                if (next != null) {
                    next.requestFocus(direction);
                }
            }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** A remote's key on the activity's window. */
    public static void press(Activity activity, int keyCode) {
        press(activity.getWindow().getDecorView(), keyCode);
    }

    private static int focusDirection(int keyCode) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_UP:
                return View.FOCUS_UP;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                return View.FOCUS_DOWN;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                return View.FOCUS_LEFT;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                return View.FOCUS_RIGHT;
            default:
                return 0;
        }
    }

    public static GlobalInteractor global() {
        return EduApplication.instance.getAppComponent().providerGlobalInteractor();
    }

    public static User currentUser() {
        return EduApplication.instance.getUserComponent().providerUserInteractor().getCurrentUserInfoByBlock();
    }

    /**
     * Logs in the way WeChat answers an authorisation: the SDK starts WXEntryActivity and hands it
     * a SendAuth.Resp with a new code, and the app logs in through /user/login?code=. Returns the
     * new token.
     */
    public static String signIn() {
        WXEntryActivity wx = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = UUID.randomUUID().toString();
        wx.onResp(resp);
        waitUntil("WeChat login", () -> wx.isFinishing() && UserVm.isLogin(currentUser()));
        return global().queryUserToken();
    }

    /** Hands the result of a finished activity back to the activity that asked for it. */
    public static void returnResult(Activity requester, Intent request, Activity finished) {
        shadowOf(requester).receiveResult(request, shadowOf(finished).getResultCode(),
                shadowOf(finished).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent find(Class<? extends Activity> type) {
        Intent intent;
        while ((intent = shadowOf(app()).getNextStartedActivity()) != null) {
            started.add(intent);
        }
        for (Intent i : started) {
            ComponentName component = i.getComponent();
            if (component != null && component.getClassName().equals(type.getName())) {
                return i;
            }
        }
        return null;
    }

    /** Waits until the app has started an activity of this type (in any order) and returns its intent. */
    protected Intent awaitStarted(Class<? extends Activity> type) {
        waitUntil(type.getSimpleName() + " started", () -> find(type) != null);
        Intent intent = find(type);
        started.remove(intent);
        return intent;
    }

    protected boolean wasStarted(Class<? extends Activity> type) {
        shadowOf(Looper.getMainLooper()).idle();
        return find(type) != null;
    }

    /** Waits until the app has started an activity of this type, and runs it as the host would. */
    protected <T extends Activity> T launchStarted(Class<T> type) {
        return Robolectric.buildActivity(type, awaitStarted(type)).setup().get();
    }
}
