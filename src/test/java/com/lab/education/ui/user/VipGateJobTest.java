/*
 * Checks the VIP route started through RouterVipActivity.start against the signed-in user's
 * membership. With the same flags, a member gets the callback without VipActivity opening, while a
 * non-member is sent to VipActivity first and gets the callback only after its result is handed
 * back. Another flag combination opens VipActivity whether or not anyone is signed in. Each test
 * builds a RouterJumpActivity host with Robolectric before starting the route.
 */
package com.lab.education.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.lab.education.ui.router.RouterJumpActivity;
import com.lab.education.ui.router.RouterVipActivity;
import com.lab.education.ui.user.vm.UserVm;
import com.lab.education.ui.vip.VipActivity;
import com.lab.server.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The VIP gate (/router/vip, VipIntercept) and its flags.
 */
@RunWith(RobolectricTestRunner.class)
public class VipGateJobTest extends UserTestSupport {

    @Test
    public void memberPassesTheGate() throws Exception {
        String token = signIn();
        // Makes this token's account a member before the user is refreshed, so the gate runs with
        // a member.
        ApiServer.setMember(token);
        refreshUser();
        Robolectric.buildActivity(RouterJumpActivity.class).setup();
        // A one-element array lets the lambda count callbacks; the gate is expected to call it
        // exactly once.
        int[] passed = {0};
        RouterVipActivity.start(false, true, false, true, () -> passed[0]++);
        waitUntil("callback", () -> passed[0] == 1);
        // A member goes straight through, so the member centre is never started.
        assertFalse(wasStarted(VipActivity.class));
    }

    @Test
    public void nonMemberGoesToTheMemberCentreAndTheGateHolds() throws Exception {
        signIn();
        RouterJumpActivity host = Robolectric.buildActivity(RouterJumpActivity.class).setup().get();
        int[] passed = {0};
        RouterVipActivity.start(false, true, false, true, () -> passed[0]++);
        // The route starts VipActivity and holds the callback while it is open; 0 shows it has not
        // run early.
        Intent request = awaitStarted(VipActivity.class);
        assertEquals(0, passed[0]);
        // VipActivity is built from the very intent the route started, then finished, and its
        // result is handed back to the host, which resumes the gate.
        VipActivity vip = Robolectric.buildActivity(VipActivity.class, request).setup().get();
        vip.finish();
        returnResult(host, request, vip);
        // The caller's callback checks the membership again; the user is still no member.
        waitUntil("callback after the member centre", () -> passed[0] == 1);
        assertFalse(UserVm.isMember(currentUser()));

        // Without jump_member_vip the route ends at the member centre.
        RouterVipActivity.start(false, false, false, false, () -> passed[0]++);
        awaitStarted(VipActivity.class);
        // Pending work runs first, so a late callback would already have been counted.
        settle();
        // Still 1: with these flags no callback has run once VipActivity opened.
        assertEquals(1, passed[0]);
    }

    @Test
    public void notAMemberCanEnterOpensTheMemberCentreForAnyone() throws Exception {
        // Logged out, as the home header's member centre button does it.
        Robolectric.buildActivity(RouterJumpActivity.class).setup();
        int[] passed = {0};
        RouterVipActivity.start(true, false, true, false, () -> passed[0]++);
        // The member centre opens even though no one is signed in.
        awaitStarted(VipActivity.class);

        String token = signIn();
        ApiServer.setMember(token);
        refreshUser();
        // Same flags for a member: it still reaches the member centre, unlike the gate in
        // memberPassesTheGate.
        RouterVipActivity.start(true, false, true, false, () -> passed[0]++);
        awaitStarted(VipActivity.class);
        // Neither start has run the callback while its member centre is open and no result has
        // come back.
        assertEquals(0, passed[0]);
    }
}
