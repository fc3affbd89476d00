package com.lab.education.ui.daily;

import static com.lab.education.JobTestSupport.currentUser;
import static com.lab.education.JobTestSupport.nextStarted;
import static com.lab.education.JobTestSupport.waitUntil;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.lab.education.R;
import com.lab.education.ui.login.LoginActivity;
import com.lab.server.ApiServer;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

/**
 * Steps the daily area's job tests share: the looper's clock, opening the screens the app starts
 * as the system would, lists and texts on screen, and the phone's side of the QR login.
 */
final class DailyTests {

    private DailyTests() {
    }

    /** Keeps the main looper running for this long in real time, e.g. to see that nothing comes. */
    static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Lets the main looper's clock run on, e.g. past a debounce or an animation. */
    static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Waits for the app to start a screen of this type and opens it from the app's intent. */
    static <T extends Activity> ActivityController<T> opened(Class<T> type) {
        ActivityController<T> controller = Robolectric.buildActivity(type, nextStarted(type)).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /** As the system does for a finished screen: its result goes to the screen that started it. */
    static void returnResult(Activity caller, ActivityController<? extends Activity> finished) {
        Activity done = finished.get();
        finished.pause();
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        finished.stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first list inside this one, e.g. a row of cards in a vertical list. */
    static RecyclerView nestedList(View view, RecyclerView outer) {
        if (view instanceof RecyclerView && view != outer) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = nestedList(((ViewGroup) view).getChildAt(i), outer);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The phone's side of the QR login: reads the code the login screen shows, opens its address
     * (the server binds the login id to a new user), optionally makes that user a member, then
     * waits for the app's polling to log in and returns the screen's result to the caller.
     */
    static void logInOnLoginScreen(Activity caller, boolean member) throws Exception {
        // A TV works by D-pad, out of touch mode: the login screen shows its QR code (see com.lab.education.TvHost).
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        ActivityController<LoginActivity> login = opened(LoginActivity.class);
        ImageView qr = login.get().findViewById(R.id.dialog_login_qr_code_iv);
        waitUntil("the QR code", () -> qr.getDrawable() instanceof BitmapDrawable);
        Uri address = Uri.parse(decode(((BitmapDrawable) qr.getDrawable()).getBitmap()));
        // The app asks for new polls only while its main looper runs: after this pause none is
        // under way, so the app sees the user only once the phone's steps below are all done.
        Thread.sleep(500);
        Uri server = Uri.parse(ApiServer.baseUrl());
        String onServer = address.buildUpon().scheme(server.getScheme()).encodedAuthority(server.getEncodedAuthority()).build().toString();
        get(onServer);
        if (member) {
            JsonObject user = get(server.buildUpon().path("/user/info")
                    .appendQueryParameter("authid", address.getQueryParameter("authid")).build().toString())
                    .getAsJsonObject("data");
            ApiServer.setMember(user.get("token").getAsString());
        }
        waitUntil("the app to log in", () -> login.get().isFinishing());
        returnResult(caller, login);
    }

    /** A GET on the stand-in server, for a path with its query, as the current user. */
    static JsonObject api(String pathAndQuery) throws IOException {
        String sep = pathAndQuery.contains("?") ? "&" : "?";
        return get(ApiServer.baseUrl() + pathAndQuery + sep + "token=" + currentUser().getToken());
    }

    static JsonObject get(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = connection.getInputStream();
             Scanner scanner = new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A")) {
            JsonElement body = JsonParser.parseString(scanner.hasNext() ? scanner.next() : "{}");
            return body.getAsJsonObject();
        } finally {
            connection.disconnect();
        }
    }

    /** The view holder at this adapter position of a list on screen. */
    static View itemAt(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no item at " + position, holder);
        return holder.itemView;
    }

    /** Every text shown in a view and its children, in layout order. */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    private static String decode(Bitmap bitmap) throws Exception {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.PURE_BARCODE, Boolean.TRUE);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source)), hints).getText();
    }
}
