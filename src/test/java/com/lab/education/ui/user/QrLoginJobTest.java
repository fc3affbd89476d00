/*
 * The first test records user switch events and routes to the member centre while logged out. It
 * then reads the login screen's QR image back into its address with ZXing. Opening that address on
 * the server must finish the login, store a new token and create that user's database. It must
 * also post the switch event and let the route go on to the member centre. The second test swaps
 * RxJava's computation scheduler for a TestScheduler, so work scheduled there runs only on virtual
 * time; it then checks when polling expires and that confirming restarts it.
 */
package com.lab.education.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.lab.education.TvHost;
import com.lab.education.R;
import com.lab.education.bll.rxevents.SwitchUserEvent;
import com.lab.education.ui.login.LoginActivity;
import com.lab.education.ui.member.MemberActivity;
import com.lab.education.ui.router.RouterJumpActivity;
import com.zenderex.rxbus.RxBus2;
import com.zenderex.rxbus.RxBusSubscription;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

/**
 * The login gate opens the QR login; opening the QR address on the server logs the user in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TvHost.class)
public class QrLoginJobTest extends UserTestSupport {

    @Test
    public void openingTheQrAddressLogsInAndTheRouteGoesOn() throws Exception {
        setTouchMode(false);
        List<SwitchUserEvent> switches = new CopyOnWriteArrayList<>();
        RxBusSubscription<SwitchUserEvent> sub = RxBus2.get().register(SwitchUserEvent.class);
        sub.getProcessor().subscribe(switches::add);

        RouterJumpActivity host = Robolectric.buildActivity(RouterJumpActivity.class).setup().get();
        ARouter.getInstance().build("/user/member_centre").navigation(host);
        Intent request = awaitStarted(LoginActivity.class);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, request).setup().get();

        ImageView qr = login.findViewById(R.id.dialog_login_qr_code_iv);
        // The QR image is set after the login screen starts, so the bitmap is read only once the
        // drawable is a BitmapDrawable.
        waitUntil("QR code", () -> qr.getDrawable() instanceof BitmapDrawable);
        String address = decode(((BitmapDrawable) qr.getDrawable()).getBitmap());
        // Passing the address as the message shows it if the check fails; the address must carry
        // the stored UUID as authid.
        assertTrue(address, address.contains("authid=" + global().queryUUID()));
        assertFalse(wasStarted(MemberActivity.class));

        // openOnServer keeps everything from the first slash after the scheme's "://", path and
        // query alike, and requests it from ApiServer.baseUrl().
        openOnServer(address);
        waitUntil("login", login::isFinishing);
        returnResult(host, request, login);

        String token = global().queryUserToken();
        assertNotEquals("not_login_token", token);
        assertEquals(token, currentUser().getToken());
        // Each logged-in user gets a database file named after the token.
        assertTrue(app().getDatabasePath(token + ".db").exists());
        // The last switch event is read because it is the one posted by this login; an empty list
        // would throw here.
        assertEquals(token, switches.get(switches.size() - 1).getUser().getToken());
        awaitStarted(MemberActivity.class);
        RxBus2.get().unregister(SwitchUserEvent.class, sub);
    }

    @Test
    public void pollingExpiresAfterSixtyPollsAndOkStartsItAgain() throws Exception {
        setTouchMode(false);
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        try {
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
            TextView expired = login.findViewById(R.id.dialog_login_expired_tv);

            // At 116 virtual seconds the expired label is still hidden, and 2 seconds more, 118 in
            // total, show it, so expiry falls within that window.
            clock.advanceTimeBy(116, TimeUnit.SECONDS);
            settle();
            assertEquals(View.GONE, expired.getVisibility());
            clock.advanceTimeBy(2, TimeUnit.SECONDS);
            waitUntil("expiry", () -> expired.getVisibility() == View.VISIBLE);

            // DPAD_CENTER on the login screen hides the label and starts a new round, which again
            // expires 118 seconds later without closing the screen.
            login.onKeyDown(KeyEvent.KEYCODE_DPAD_CENTER, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
            assertEquals(View.GONE, expired.getVisibility());
            clock.advanceTimeBy(118, TimeUnit.SECONDS);
            waitUntil("second expiry", () -> expired.getVisibility() == View.VISIBLE);
            assertFalse(login.isFinishing());
        } finally {
            // Resetting the handler gives later tests the real computation scheduler back.
            RxJavaPlugins.setComputationSchedulerHandler(null);
        }
    }

    /**
     * Copies the ARGB pixels row by row with stride w, so a 300 × 300 bitmap fills 90,000 ints;
     * PURE_BARCODE tells the reader that the image holds only the code, as a generated bitmap
     * does.
     */
    private static String decode(Bitmap bitmap) throws Exception {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.PURE_BARCODE, Boolean.TRUE);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(w, h, pixels))), hints).getText();
    }
}
