package com.lab.education.ui.user;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.test.platform.app.InstrumentationRegistry;

import com.lab.education.JobTestSupport;
import com.lab.education.application.EduApplication;
import com.lab.server.ApiServer;

import org.junit.BeforeClass;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;

/**
 * Steps of the user, member and payment job tests: the stand-in server, the touch mode, the user
 * as the server has it, and a phone opening an address.
 */
public abstract class UserTestSupport extends JobTestSupport {
    @BeforeClass
    public static void server() throws IOException {
        startServer();
    }

    static void setTouchMode(boolean touch) {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(touch);
    }

    /** Lets the app's background work and the main looper run for a moment. */
    static void settle() throws Exception {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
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
