// Stand-in for the tyrant utility library's activity helpers (com.zenderex.tyrant.util.ActivityUtils).
package com.zenderex.tyrant.util;

import android.app.Activity;

import java.util.List;

/**
 * Reads the activity stack that Utils tracks: the most recently created, started or resumed
 * activity is the last element.
 */
public final class ActivityUtils {

    private ActivityUtils() {
    }

    /**
     * A copy of the live activities, top activity last.
     */
    public static List<Activity> getActivityList() {
        return Utils.activityList();
    }

    /**
     * The top activity that is not finishing, else the top one, or null when there is none.
     */
    public static Activity getTopActivity() {
        List<Activity> list = Utils.activityList();
        for (int i = list.size() - 1; i >= 0; i--) {
            if (!list.get(i).isFinishing()) {
                return list.get(i);
            }
        }
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }
}
