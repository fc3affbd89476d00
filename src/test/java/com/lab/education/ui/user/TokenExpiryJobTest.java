/*
 * Signs in, has the server expire the token, then opens the VIP screen through the router so that
 * its requests meet the expired token.
 */
package com.lab.education.ui.user;

import static org.junit.Assert.assertEquals;

import com.lab.education.ui.main.MainActivity;
import com.lab.education.ui.router.RouterJumpActivity;
import com.lab.education.ui.router.RouterVipActivity;
import com.lab.education.ui.vip.VipActivity;
import com.lab.server.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * An answer with code 104 logs the user out, shows the message and opens home.
 */
@RunWith(RobolectricTestRunner.class)
public class TokenExpiryJobTest extends UserTestSupport {

    @Test
    public void expiredTokenLogsOutAndOpensHome() throws Exception {
        String token = signIn();
        ApiServer.expireToken(token);
        Robolectric.buildActivity(RouterJumpActivity.class).setup();
        RouterVipActivity.start(true, false, true, false, null);
        launchStarted(VipActivity.class);

        // Logout is checked first, then the toast, then the home screen; each is awaited because
        // it follows a server answer.
        waitUntil("logout", () -> "not_login_token".equals(global().queryUserToken()));
        waitUntil("message", () -> "登录已过期，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        awaitStarted(MainActivity.class);
        // The in-memory user is reset too, not only the stored token.
        assertEquals("not_login_token", currentUser().getToken());
    }
}
