package com.lab.education.ui.course;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lab.education.application.EduApplication;
import com.lab.education.dal.http.webapi.WebApiConstants;
import com.lab.education.ui.login.LoginActivity;
import com.lab.education.ui.user.ShadowTvResources;
import com.lab.server.ApiServer;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

/**
 * Shared steps of the course tests: the stand-in server, the media the host plays, bounded waits
 * on the main looper, and the phone's side of the QR login.
 */
@Config(shadows = ShadowTvResources.class)
public abstract class CourseTestSupport {
    static String base;

    @BeforeClass
    public static void startServer() throws IOException {
        base = ApiServer.start();
        System.setProperty(WebApiConstants.BASE_URL_PROPERTY, base);
    }

    /**
     * Host as a TV: D-pad input, out of touch mode (the login screen then shows its QR code); the
     * media of every course video (3 min each) of the catalogue is known to the media engine.
     */
    @Before
    public void tvWithMedia() {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        for (int id = 50001; id <= 50048; id++) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(base + "/static/media/video_" + id + ".wav"),
                    new ShadowMediaPlayer.MediaInfo(180000, 0));
        }
    }

    /**
     * ARouter keeps its set-up in statics that outlive a test's Application (Robolectric makes a
     * new one per test): forgotten after each test, so the next EduApplication sets it up again.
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

    static String videoUrl(String resourceId) {
        return base + "/static/media/video_" + resourceId + ".wav";
    }

    /** Runs the main looper and waits (at most 10 s) until the condition holds. */
    static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("timed out waiting for " + what);
    }

    /** The next activity the app starts, which must be of this class. */
    static Intent nextStarted(Class<? extends Activity> cls) {
        final Intent[] found = new Intent[1];
        waitUntil("start of " + cls.getSimpleName(), () -> {
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            while (intent != null && (intent.getComponent() == null
                    || !cls.getName().equals(intent.getComponent().getClassName()))) {
                intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            found[0] = intent;
            return intent != null;
        });
        return found[0];
    }

    static <T extends Activity> T open(Class<T> cls) {
        return Robolectric.buildActivity(cls, nextStarted(cls)).setup().get();
    }

    static void scanLoginQr(Activity caller) throws IOException {
        scanLoginQr(caller, false);
    }

    /**
     * The login screen that caller opened for a result: the phone opens the QR address (its
     * authid), the screen's polling sees the bound user and the result goes back to caller. A
     * member is made (tests only) right after the scan, before the screen's next poll reads the
     * user.
     */
    static void scanLoginQr(Activity caller, boolean member) throws IOException {
        final ShadowActivity.IntentForResult[] request = new ShadowActivity.IntentForResult[1];
        waitUntil("login screen", () -> {
            ShadowActivity.IntentForResult next;
            while ((next = shadowOf(caller).getNextStartedActivityForResult()) != null) {
                if (next.requestCode >= 0 && next.intent.getComponent() != null
                        && LoginActivity.class.getName().equals(next.intent.getComponent().getClassName())) {
                    request[0] = next;
                    return true;
                }
            }
            return false;
        });
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class, request[0].intent).setup();
        String authId = EduApplication.instance.getAppComponent().providerGlobalInteractor().queryUUID();
        assertNotNull(authId);
        get("/user/login?authid=" + authId);
        if (member) {
            JsonObject user = JsonParser.parseString(get("/user/info?authid=" + authId)).getAsJsonObject();
            ApiServer.setMember(user.getAsJsonObject("data").get("token").getAsString());
        }
        waitUntil("login by the QR scan", () -> login.get().isFinishing());
        shadowOf(caller).receiveResult(request[0].intent, shadowOf(login.get()).getResultCode(),
                shadowOf(login.get()).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String token() {
        return EduApplication.instance.getAppComponent().providerGlobalInteractor().queryUserToken();
    }

    /** A request to the stand-in server as the signed-in user; returns the answer's data. */
    static JsonElement data(String pathAndQuery) {
        String sep = pathAndQuery.contains("?") ? "&" : "?";
        JsonObject answer;
        try {
            answer = JsonParser.parseString(get(pathAndQuery + sep + "token=" + token())).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        if (answer.get("code").getAsInt() != 0) {
            fail(pathAndQuery + ": " + answer);
        }
        return answer.get("data");
    }

    static String get(String pathAndQuery) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(base + pathAndQuery).openConnection();
        try (InputStream in = connection.getInputStream(); Scanner s = new Scanner(in, StandardCharsets.UTF_8.name())) {
            return s.useDelimiter("\\A").hasNext() ? s.next() : "";
        } finally {
            connection.disconnect();
        }
    }
}
