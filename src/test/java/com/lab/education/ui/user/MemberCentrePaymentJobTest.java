/*
 * Signs in, then opens the member centre through the VIP router with a callback that counts gate
 * passes. Its plan rows are checked against names read straight from the server. The first plan is
 * clicked twice. The first pay screen comes back with no result and must change nothing. The
 * second gets a paid result delivered to the member centre, which must then show the growth
 * prompt, close with RESULT_OK and leave the refreshed user a member. Handing the member centre's
 * result back to the host must then fire the callback exactly once.
 */
package com.lab.education.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.dalsaria.dangbeipaysdknew.DalsaRiaPayActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.lab.education.R;
import com.lab.education.ui.daily_course.GrowthValuePromptActivity;
import com.lab.education.ui.router.RouterJumpActivity;
import com.lab.education.ui.router.RouterVipActivity;
import com.lab.education.ui.user.vm.UserVm;
import com.lab.education.ui.vip.VipActivity;
import com.lab.server.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * The member centre lists the server's plans; a plan orders and pays through the pay screen
 * (unpaid: nothing changes; paid, handed back by the test: growth prompt, user refresh, screen closes).
 */
@RunWith(RobolectricTestRunner.class)
public class MemberCentrePaymentJobTest extends UserTestSupport {

    @Test
    public void planOrdersAndPays() throws Exception {
        setTouchMode(false);
        String token = signIn();
        RouterJumpActivity host = Robolectric.buildActivity(RouterJumpActivity.class).setup().get();
        // A one-element array lets the lambda count calls while the variable stays effectively
        // final.
        int[] gatePassed = {0};
        RouterVipActivity.start(false, true, false, true, () -> gatePassed[0]++);
        Intent vipRequest = awaitStarted(VipActivity.class);
        VipActivity vip = Robolectric.buildActivity(VipActivity.class, vipRequest).setup().get();

        RecyclerView plans = vip.findViewById(R.id.vip_recyclerViews);
        List<String> serverPlans = serverPlanNames();
        // getChildCount counts laid-out rows, so this check and the loop read plan i from row i
        // and need every plan laid out at once.
        waitUntil("plans", () -> plans.getChildCount() == serverPlans.size());
        for (int i = 0; i < serverPlans.size(); i++) {
            assertEquals(serverPlans.get(i), ((TextView) plans.getChildAt(i).findViewById(R.id.membership_level)).getText().toString());
        }

        plans.getChildAt(0).performClick();
        Intent payRequest = awaitStarted(DalsaRiaPayActivity.class);
        assertTrue(payRequest.getStringExtra("order").length() > 0);
        // The pay screen is built and returned without any result set on it, which must leave the
        // centre open and start no growth prompt.
        returnResult(vip, payRequest, Robolectric.buildActivity(DalsaRiaPayActivity.class, payRequest).setup().get());
        assertFalse(wasStarted(GrowthValuePromptActivity.class));
        assertFalse(vip.isFinishing());

        // A billing service would answer paid: back=1 and the order number, handed back here.
        plans.getChildAt(0).performClick();
        Intent paidRequest = awaitStarted(DalsaRiaPayActivity.class);
        // Marking the user a member on the server first lets the user refresh after payment see
        // membership, which the isMember check below needs.
        ApiServer.setMember(token);
        Intent paid = new Intent().putExtra("back", 1).putExtra("Out_trade_no", paidRequest.getStringExtra("order"));
        shadowOf(vip).receiveResult(paidRequest, Activity.RESULT_OK, paid);
        awaitStarted(GrowthValuePromptActivity.class);
        waitUntil("member centre closed", vip::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(vip).getResultCode());
        assertTrue(UserVm.isMember(currentUser()));

        returnResult(host, vipRequest, vip);
        waitUntil("gate callback", () -> gatePassed[0] == 1);
    }

    /**
     * Reads data.viplist[].name from /v1/viplist as UTF-8 JSON, in server order; if the data or
     * viplist key is missing, this throws and the test fails.
     */
    private static List<String> serverPlanNames() throws Exception {
        List<String> names = new ArrayList<>();
        try (InputStreamReader in = new InputStreamReader(new URL(ApiServer.baseUrl() + "/v1/viplist").openStream(), "UTF-8")) {
            for (JsonElement plan : new JsonParser().parse(in).getAsJsonObject()
                    .getAsJsonObject("data").getAsJsonArray("viplist")) {
                names.add(plan.getAsJsonObject().get("name").getAsString());
            }
        }
        return names;
    }
}
