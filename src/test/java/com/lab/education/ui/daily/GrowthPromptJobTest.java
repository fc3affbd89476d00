/*
 * Walks the daily sign-in task end to end. It opens the growth value centre, waits for its row of
 * task cards and taps the sign-in card, which asks for a login first. After the login it checks
 * the "+10" prompt and its message, and that the server's user now has 10 growth value. It then
 * checks that the prompt closes itself within 4000 ms of advanced time, and that the card then
 * reads as done once the prompt's result reaches the centre.
 */
package com.lab.education.ui.daily;

import static com.lab.education.JobTestSupport.waitUntil;
import static com.lab.education.ui.daily.DailyTests.advance;
import static com.lab.education.ui.daily.DailyTests.itemAt;
import static com.lab.education.ui.daily.DailyTests.logInOnLoginScreen;
import static com.lab.education.ui.daily.DailyTests.nestedList;
import static com.lab.education.ui.daily.DailyTests.opened;
import static com.lab.education.ui.daily.DailyTests.returnResult;
import static com.lab.education.ui.daily.DailyTests.texts;
import static com.lab.education.ui.daily.GrowthValueCentreJobTest.card;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.lab.education.TvHost;
import com.lab.education.JobTestSupport;
import com.lab.education.R;
import com.lab.education.ui.daily_course.GrowthValueActivity;
import com.lab.education.ui.daily_course.GrowthValuePromptActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

/** A task submitted through TaskSubmissionIntercept and the "+N" prompt that closes itself. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TvHost.class)
public class GrowthPromptJobTest {

    @BeforeClass
    public static void server() throws Exception {
        // Started once for the class; the centre loads its header, cards and the user from this
        // server.
        JobTestSupport.startServer();
    }


    @Test
    public void signingInAddsGrowthValueShownByAPromptThatClosesItself() throws Exception {
        GrowthValueActivity.startActivity();
        GrowthValueActivity centre = opened(GrowthValueActivity.class).get();
        RecyclerView list = centre.findViewById(R.id.recyclerView);
        // The nested list can be absent until the server answers, so it is null-checked before its
        // adapter; 9 is the card count the server data gives.
        waitUntil("the task cards", () -> nestedList(list, list) != null && nestedList(list, list).getAdapter().getItemCount() == 9);
        RecyclerView cards = nestedList(list, list);
        // The card's position is found by its visible name, and the click goes to its theme3Bg
        // view.
        itemAt(cards, card(cards, "每日签到")).findViewById(R.id.theme3Bg).performClick();
        logInOnLoginScreen(centre, false);

        ActivityController<GrowthValuePromptActivity> prompt = opened(GrowthValuePromptActivity.class);
        assertEquals("+10", ((TextView) prompt.get().findViewById(R.id.growth_value)).getText().toString());
        assertEquals("签到成功，已连续签到1天，获得10成长值", ((TextView) prompt.get().findViewById(R.id.task1)).getText().toString());
        // Read back from the server's current user, not from the screen, so this proves the task
        // was really submitted.
        assertEquals("10", JobTestSupport.currentUser().getCurexper());

        // Moves the clock 4000 ms with no key or click; the prompt must already be finishing by
        // then.
        advance(4000);
        assertTrue(prompt.get().isFinishing());
        // The centre only sees the prompt's result once it is handed back, and only then is the
        // card's done label checked.
        returnResult(centre, prompt);
        waitUntil("the sign card done", () -> texts(itemAt(cards, card(cards, "每日签到"))).contains("已完成"));
    }
}
