/*
 * Checks CurrentUtil.findActivity: through two nested ContextWrappers it returns the same
 * Activity, and for the Application it returns null.
 */
package com.lab.education.util;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.content.ContextWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CurrentUtilTest {

    @Test
    public void unwrapsContextsToTheirActivityAndStopsAtTheApplication() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Two layers, so the lookup must unwrap more than one level to reach the Activity.
        ContextWrapper twice = new ContextWrapper(new ContextWrapper(activity));
        assertSame(activity, CurrentUtil.findActivity(twice));
        // The Application is no Activity and wraps none, so the search ends there with null.
        assertNull(CurrentUtil.findActivity(RuntimeEnvironment.getApplication()));
    }
}
