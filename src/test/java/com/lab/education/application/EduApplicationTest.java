/*
 * Checks that the running EduApplication has built its components, opened a per-token database and
 * set up ARouter. It also checks that switchUser moves both the stored token and the user database
 * to the new user.
 */
package com.lab.education.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.service.InterceptorService;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.lab.education.dal.db.pojo.User;
import com.lab.education.ui.router.RouterJumpActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EduApplicationTest {

    @Test
    public void startSetsUpTheGraphsTheDatabaseAndTheRouter() {
        EduApplication app = EduApplication.instance;
        assertNotNull(app);
        // When logged out, the token is the literal not_login_token, and the database file below
        // is named after it.
        assertEquals("not_login_token", app.getAppComponent().providerGlobalInteractor().queryUserToken());
        assertEquals("not_login_token", app.getUserComponent().providerUserInteractor().getCurrentUserInfoByBlock().getToken());
        assertTrue(app.getDatabasePath("not_login_token.db").exists());

        Postcard postcard = ARouter.getInstance().build("/router/jump");
        // completion resolves the path against the router's tables and fills in the postcard's
        // destination.
        LogisticsCenter.completion(postcard);
        assertEquals(RouterJumpActivity.class, postcard.getDestination());
        // A non-null interceptor service shows that the router was initialised.
        assertNotNull(ARouter.getInstance().navigation(InterceptorService.class));
    }

    @Test
    public void switchingUserOpensTheUsersDatabaseAndReadsTheUserBack() {
        User user = new Gson().fromJson("{\"token\":\"tok42\",\"nickname\":\"Lili\",\"vtype\":\"0\"}", User.class);
        // The token names the database, so tok42.db must appear.
        EduApplication.instance.switchUser("tok42", user);

        assertTrue(EduApplication.instance.getDatabasePath("tok42.db").exists());
        assertEquals("tok42", EduApplication.instance.getAppComponent().providerGlobalInteractor().queryUserToken());
        User stored = EduApplication.instance.getUserComponent().providerUserInteractor().getCurrentUserInfoByBlock();
        assertEquals("Lili", stored.getNickname());

        // Switching back makes the logged-out user's token current again.
        EduApplication.instance.switchUser("not_login_token", User.USER_NOT_LOGIN);
        assertEquals("not_login_token",
                EduApplication.instance.getUserComponent().providerUserInteractor().getCurrentUserInfoByBlock().getToken());
    }
}
