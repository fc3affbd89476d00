/*
 * Checks that two screens open: parental settings through its own start method, and the router
 * jump screen through its ARouter path.
 */
package com.lab.education.ui.user;

import static org.junit.Assert.assertNotNull;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lab.education.ui.parental.ParentalSettingsActivity;
import com.lab.education.ui.router.RouterJumpActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The parental settings (/parental/setting) and router jump (/router/jump) screens open.
 */
@RunWith(RobolectricTestRunner.class)
public class PlainScreensJobTest extends UserTestSupport {

    @Test
    public void parentalSettingsAndRouterJumpOpen() throws Exception {
        signIn();
        // The router jump activity is built and set up before either start call, as in the other
        // user tests.
        Robolectric.buildActivity(RouterJumpActivity.class).setup();
        ParentalSettingsActivity.startActivity();
        assertNotNull(launchStarted(ParentalSettingsActivity.class).getWindow().getDecorView());
        // navigation() is called here without a context, unlike the routes opened from a host
        // elsewhere.
        ARouter.getInstance().build("/router/jump").navigation();
        assertNotNull(launchStarted(RouterJumpActivity.class).getWindow().getDecorView());
    }
}
