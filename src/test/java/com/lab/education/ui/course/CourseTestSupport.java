package com.lab.education.ui.course;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lab.education.JobTestSupport;
import com.lab.education.TvHost;
import com.lab.education.application.EduApplication;
import com.lab.education.ui.login.LoginActivity;
import com.lab.server.ApiServer;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

/**
 * Steps of the course tests: the stand-in server, the media the host plays, and the phone's side
 * of the QR login.
 */
@Config(shadows = TvHost.class)
public abstract class CourseTestSupport extends JobTestSupport {
    static String base;

    @BeforeClass
    public static void server() throws IOException {
        base = startServer();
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

    static String videoUrl(String resourceId) {
        return base + "/static/media/video_" + resourceId + ".wav";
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
        // Ended as the host ends a finished screen: its polling stops and posts no user into later tests.
        login.pause().stop().destroy();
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
