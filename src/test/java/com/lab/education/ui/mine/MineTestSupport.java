package com.lab.education.ui.mine;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.lab.education.R;
import com.lab.education.application.EduApplication;
import com.lab.education.bll.interactor.contract.GlobalInteractor;
import com.lab.education.dal.db.pojo.User;
import com.lab.education.dal.http.webapi.WebApiConstants;
import com.lab.education.ui.user.vm.UserVm;
import com.lab.education.wxapi.WXEntryActivity;
import com.lab.server.ApiServer;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.After;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;

/**
 * Shared steps of the collection, record and parental job tests: the stand-in server, bounded
 * waits on the app's background work, the activities the app starts, and signing in.
 */
public abstract class MineTestSupport {
    private static final long WAIT_MS = 10000;

    /** Activities the app started that a test has not taken yet. */
    private final List<Intent> started = new ArrayList<>();

    @BeforeClass
    public static void startServer() throws IOException {
        System.setProperty(WebApiConstants.BASE_URL_PROPERTY, ApiServer.start());
    }

    /**
     * ARouter keeps its set-up in statics that outlive a test's Application (Robolectric makes a
     * new one per test, a device one per process), so the next test's EduApplication must find it
     * unset to set it up again on its own Application.
     */
    @After
    public void forgetRouter() throws Exception {
        setStatic("com.alibaba.android.arouter.launcher.ARouter", "hasInit", false);
        setStatic("com.alibaba.android.arouter.launcher._ARouter", "hasInit", false);
        setStatic("com.alibaba.android.arouter.launcher._ARouter", "interceptorService", null);
        setStatic("com.alibaba.android.arouter.core.InterceptorServiceImpl", "interceptorHasInit", false);
        Method clear = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredMethod("clear");
        clear.setAccessible(true);
        clear.invoke(null);
    }

    private static void setStatic(String type, String name, Object value) throws Exception {
        Field field = Class.forName(type).getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static void waitUntil(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + WAIT_MS;
        while (true) {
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

    /** Lets the main looper's clock run on, past the app's double-press guard. */
    static void pause() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    static GlobalInteractor global() {
        return EduApplication.instance.getAppComponent().providerGlobalInteractor();
    }

    static User currentUser() {
        return EduApplication.instance.getUserComponent().providerUserInteractor().getCurrentUserInfoByBlock();
    }

    /**
     * Signs in the way WeChat answers an authorisation: the SDK starts WXEntryActivity and hands
     * it a SendAuth.Resp with a new code, and the app logs in through /user/login?code=.
     */
    static void signIn() throws Exception {
        WXEntryActivity wx = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = UUID.randomUUID().toString();
        wx.onResp(resp);
        waitUntil("sign-in", () -> wx.isFinishing() && UserVm.isLogin(currentUser()));
    }

    private Intent find(Class<?> type) {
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

    /** Waits until the app has started an activity of this type and returns its intent. */
    Intent awaitStarted(Class<? extends Activity> type) throws Exception {
        waitUntil(type.getSimpleName() + " started", () -> find(type) != null);
        Intent intent = find(type);
        started.remove(intent);
        return intent;
    }

    boolean wasStarted(Class<? extends Activity> type) {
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

    /** Presses a key on the activity as the remote does (down, then up). */
    static void press(Activity activity, int keyCode) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static final int[] DIGITS = {R.id.num0, R.id.num1, R.id.num2, R.id.num3, R.id.num4,
            R.id.num5, R.id.num6, R.id.num7, R.id.num8, R.id.num9};

    static int quizSolution(Activity quiz) {
        return Integer.parseInt(((TextView) quiz.findViewById(R.id.parameter1)).getText().toString())
                * Integer.parseInt(((TextView) quiz.findViewById(R.id.parameter2)).getText().toString());
    }

    /** Presses one digit key of the quiz's keypad. */
    static void pressDigit(Activity quiz, int digit) {
        pause();
        quiz.findViewById(DIGITS[digit]).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Keys in the right answer of the quiz, digit by digit. */
    static void answerRight(Activity quiz) {
        for (char c : String.valueOf(quizSolution(quiz)).toCharArray()) {
            pressDigit(quiz, c - '0');
        }
    }

    /** A digit the quiz cannot take as the first one of its answer. */
    static int wrongDigit(Activity quiz) {
        int solution = quizSolution(quiz);
        for (int d = 1; ; d++) {
            if (d != solution / 10 && d != solution) {
                return d;
            }
        }
    }

    static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** Clicks the tile at this position of a list. */
    static void clickItem(RecyclerView list, int position) throws Exception {
        waitUntil("item " + position + " bound", () -> list.findViewHolderForAdapterPosition(position) != null);
        View item = list.findViewHolderForAdapterPosition(position).itemView;
        item.requestFocus();
        item.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
