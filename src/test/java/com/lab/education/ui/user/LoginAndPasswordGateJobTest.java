/*
 * Each test opens a guarded screen from a router host, cancels the gate's screen with back, hands
 * that result to the host and checks that the guarded screen never started. The first test routes
 * to the member centre while logged out, so login is requested instead. The second signs in first,
 * so only the parent quiz stands before the timing lock screen.
 */
package com.lab.education.ui.user;

import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lab.education.TvHost;
import com.lab.education.ui.curriculum_schedule.CurriculumScheduleListActivity;
import com.lab.education.ui.login.LoginActivity;
import com.lab.education.ui.member.MemberActivity;
import com.lab.education.ui.parental_settings.PasswordActivity;
import com.lab.education.ui.parental_settings.TimingLockScreenActivity;
import com.lab.education.ui.router.RouterJumpActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The login gate (LoginIntercept) and the password gate (PasswordIntercept).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TvHost.class)
public class LoginAndPasswordGateJobTest extends UserTestSupport {

    @Test
    public void loginGateStopsTheRouteWhenLoginIsCancelled() throws Exception {
        setTouchMode(false);
        RouterJumpActivity host = Robolectric.buildActivity(RouterJumpActivity.class).setup().get();
        ARouter.getInstance().build("/user/member_centre").navigation(host);
        Intent request = awaitStarted(LoginActivity.class);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, request).setup().get();
        login.onBackPressed();
        returnResult(host, request, login);
        // settle idles the main looper 30 times for 10 ms with a 10 ms real sleep each time, about
        // 300 ms of both, so a late start would show up before the check.
        settle();
        assertFalse(wasStarted(MemberActivity.class));

        // Routes marked 1 need no login.
        ARouter.getInstance().build("/curriculum/list").withString("click_ID", "1").navigation(host);
        // This route reaches the schedule list without any login screen being requested.
        awaitStarted(CurriculumScheduleListActivity.class);
        assertFalse(wasStarted(LoginActivity.class));
    }

    @Test
    public void passwordGateGuardsTheTimingLockScreen() throws Exception {
        signIn();
        RouterJumpActivity host = Robolectric.buildActivity(RouterJumpActivity.class).setup().get();
        TimingLockScreenActivity.startActivity();
        Intent request = awaitStarted(PasswordActivity.class);
        PasswordActivity quiz = Robolectric.buildActivity(PasswordActivity.class, request).setup().get();
        quiz.onBackPressed();
        returnResult(host, request, quiz);
        settle();
        assertFalse(wasStarted(TimingLockScreenActivity.class));
    }
}
