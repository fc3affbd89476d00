/*
 * Checks the growth value centre before and after a login. Logged out, it shows a header line,
 * nine task cards and a sign-in card with its reward, button and not-done labels. The rule button
 * shows the legend dialog from the server. Tapping the baby info card asks for a login, then opens
 * the baby info screen, and the header then shows the user's nickname and growth value. card() is
 * shared with GrowthPromptJobTest to find a card by its text.
 */
package com.lab.education.ui.daily;

import static com.lab.education.JobTestSupport.nextStarted;
import static com.lab.education.JobTestSupport.waitUntil;
import static com.lab.education.ui.daily.DailyTests.itemAt;
import static com.lab.education.ui.daily.DailyTests.logInOnLoginScreen;
import static com.lab.education.ui.daily.DailyTests.nestedList;
import static com.lab.education.ui.daily.DailyTests.opened;
import static com.lab.education.ui.daily.DailyTests.texts;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;

import com.lab.education.TvHost;
import com.lab.education.JobTestSupport;
import com.lab.education.R;
import com.lab.education.ui.baby.BabyInfoActivity;
import com.lab.education.ui.daily_course.GrowthValueActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** The growth value centre: user header, task cards with their actions, the legend. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TvHost.class)
public class GrowthValueCentreJobTest {

    @BeforeClass
    public static void server() throws Exception {
        JobTestSupport.startServer();
    }


    /** The card of the task with this name, in the row of task cards. */
    static int card(RecyclerView cards, String name) {
        // Only holders that are laid out can be read, so a card scrolled out of view is skipped
        // even if it has the name.
        for (int i = 0; i < cards.getAdapter().getItemCount(); i++) {
            if (cards.findViewHolderForAdapterPosition(i) != null && texts(itemAt(cards, i)).contains(name)) {
                return i;
            }
        }
        // -1 when no laid-out card shows the name, e.g. before the cards arrive or when the name
        // is off-screen.
        return -1;
    }

    @Test
    public void showsUserTasksAndLegendAndACardActsAfterLogin() throws Exception {
        GrowthValueActivity.startActivity();
        GrowthValueActivity centre = opened(GrowthValueActivity.class).get();
        RecyclerView list = centre.findViewById(R.id.recyclerView);
        // The logged-out header line is checked before any login happens in this test.
        waitUntil("the logged-out header", () -> texts(list).contains("记录宝宝的成长里程"));
        waitUntil("the task cards", () -> nestedList(list, list) != null && nestedList(list, list).getAdapter().getItemCount() == 9);
        RecyclerView cards = nestedList(list, list);
        List<String> sign = texts(itemAt(cards, card(cards, "每日签到")));
        // The card's texts are the failure message, so a failed check shows what the card did
        // show.
        assertTrue(sign.toString(), sign.contains("+10成长值") && sign.contains("去签到") && sign.contains("未完成"));

        // The rule button shows the legend from the server.
        centre.findViewById(R.id.ruleDescription).performClick();
        // The dialog is fetched again on each poll, since it only shows once the legend arrives
        // from the server.
        waitUntil("the legend", () -> {
            Dialog legend = ShadowDialog.getLatestDialog();
            return legend != null && legend.isShowing() && texts(legend.getWindow().getDecorView()).contains("成长值说明");
        });
        // Closed so that the next click lands on the card, not on the dialog.
        ShadowDialog.getLatestDialog().dismiss();

        // A card asks for a login first, then does its task: baby info opens the baby screen.
        itemAt(cards, card(cards, "完善宝宝信息")).findViewById(R.id.theme3Bg).performClick();
        logInOnLoginScreen(centre, false);
        // The baby screen opening after the login shows that the card went on to its task.
        nextStarted(BabyInfoActivity.class);
        String name = JobTestSupport.currentUser().getNickname();
        // The name comes from the server's user, so the header is checked against the account that
        // just logged in; "0/100" is its growth value at that point.
        waitUntil("the user in the header", () -> texts(list).contains(name) && texts(list).contains("成长值 0/100"));
    }
}
