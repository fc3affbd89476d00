/*
 * Walks a Context back to the Activity it belongs to, unwrapping ContextWrapper layers one at a
 * time and returning null when no Activity can be reached.
 */
package com.lab.education.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;

public class CurrentUtil {


    public static @Nullable Activity findActivity(@NonNull Context context) {
        if (context instanceof FragmentActivity) {
            return (FragmentActivity) context;
        } else if (context instanceof Activity) {
            return (Activity) context;
        } else if (context instanceof Application) {
            // Application is itself a ContextWrapper, so it is stopped here before unwrapping,
            // because no Activity sits beneath it.
            return null;
        } else if (context instanceof ContextWrapper) {
            // Recurses until the base context is an Activity or a context that is not a wrapper.
            return findActivity(((ContextWrapper) context).getBaseContext());
        } else {
            return null;
        }
    }
}
