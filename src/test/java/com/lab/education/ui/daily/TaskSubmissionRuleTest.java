/*
 * Drives TaskSubmissionIntercept by routing to the growth prompt's path with chosen extras. A
 * NavCallback records whether the route arrived or was interrupted, and with what message. A task
 * with no one logged in, and a task with no type, both end with the failure message, and the first
 * also starts no prompt. The no_need_to_report type shows the given growth and tip without the
 * server, and the route only ends with success once the prompt's result comes back. Every route
 * carries the SKIP_LOGIN_CHECK_GLOBAL extra.
 */
package com.lab.education.ui.daily;

import static com.lab.education.JobTestSupport.waitUntil;
import static com.lab.education.ui.daily.DailyTests.opened;
import static com.lab.education.ui.daily.DailyTests.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lab.education.JobTestSupport;
import com.lab.education.R;
import com.lab.education.ui.daily_course.GrowthValueActivity;
import com.lab.education.ui.daily_course.GrowthValuePromptActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The branches of TaskSubmissionIntercept on the growth prompt's route. */
@RunWith(RobolectricTestRunner.class)
public class TaskSubmissionRuleTest {

    @BeforeClass
    public static void server() throws Exception {
        JobTestSupport.startServer();
    }


    /** Routes a task as the prompt's launchers do; answers how the interceptor ended the route. */
    static String[] submit(Activity from, String... extras) {
        Postcard route = ARouter.getInstance().build("/curriculum/GrowthValuePromptActivity")
                .withString("SKIP_LOGIN_CHECK_GLOBAL", "SKIP_LOGIN_CHECK_GLOBAL");
        // Extras are read as key, value pairs, e.g. ("TASK_TYPE", "sign") adds one string extra;
        // an odd count would read past the end of the array.
        for (int i = 0; i < extras.length; i += 2) {
            route.withString(extras[i], extras[i + 1]);
        }
        // A one-element array lets the callback write the outcome; it stays null until the route
        // ends, so callers poll it.
        String[] outcome = new String[1];
        route.navigation(from, new NavCallback() {
            @Override
            public void onArrival(Postcard postcard) {
                outcome[0] = "arrived";
            }

            @Override
            public void onInterrupt(Postcard postcard) {
                // An interrupt carrying a Throwable tag reports that exception's message, e.g.
                // "提交任务失败"; any other interrupt reports "interrupted".
                outcome[0] = postcard.getTag() instanceof Throwable ? ((Throwable) postcard.getTag()).getMessage() : "interrupted";
            }
        });
        return outcome;
    }

    /**
     * Opens the growth value centre so that routes start from a real activity.
     */
    static Activity host() {
        GrowthValueActivity.startActivity();
        return opened(GrowthValueActivity.class).get();
    }

    @Test
    public void aTaskOfNoOneLoggedInFailsWithoutAPrompt() {
        // Nothing in this class logs in, so this submission has no user behind it.
        String[] outcome = submit(host(), "TASK_TYPE", "sign");
        waitUntil("the route's end", () -> outcome[0] != null);
        assertEquals("提交任务失败", outcome[0]);
        // Checks that no prompt was started as well as that the route failed.
        assertNull(nextPrompt());
    }

    @Test
    public void aTaskWithoutTypeFails() {
        // No extras at all, so the interceptor gets no TASK_TYPE.
        String[] outcome = submit(host());
        waitUntil("the route's end", () -> outcome[0] != null);
        assertEquals("提交任务失败", outcome[0]);
    }

    @Test
    public void aReportedGrowthIsShownWithoutTheServer() {
        Activity host = host();
        // The growth value "300" and the tip text are passed in, and the prompt is expected to
        // show them as "+300" and the tip as given.
        String[] outcome = submit(host, "TASK_TYPE", "no_need_to_report", "growthvalue", "300", "tip", "开通会员成功");
        ActivityController<GrowthValuePromptActivity> prompt = opened(GrowthValuePromptActivity.class);
        assertEquals("+300", ((TextView) prompt.get().findViewById(R.id.growth_value)).getText().toString());
        assertEquals("开通会员成功", ((TextView) prompt.get().findViewById(R.id.task1)).getText().toString());
        // The outcome is only read after the prompt has closed itself and its result has been
        // handed back to the host.
        DailyTests.advance(4000);
        DailyTests.returnResult(host, prompt);
        waitUntil("the route's end", () -> outcome[0] != null);
        assertEquals("提交任务成功", outcome[0]);
    }

    private static Intent nextPrompt() {
        // Gives a late start a chance to appear first; then it drains the started-activity queue,
        // skipping other screens, until a prompt intent is found or the queue is empty.
        settle(300);
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (GrowthValuePromptActivity.class.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        return null;
    }
}
