package com.zenderex.activiyback;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Intent;

/**
 * Starts an activity for a result and hands the result to a callback instead of the calling
 * activity's onActivityResult. A headless fragment added to the activity does the start and
 * receives the result.
 */
public class ActivityResultRequest {
    private static final String TAG = "com.zenderex.activiyback.ActivityResultFragment";

    private final ActivityResultFragment fragment;

    public ActivityResultRequest(Activity activity) {
        fragment = getFragment(activity);
    }

    private static ActivityResultFragment getFragment(Activity activity) {
        FragmentManager fragmentManager = activity.getFragmentManager();
        ActivityResultFragment fragment = (ActivityResultFragment) fragmentManager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new ActivityResultFragment();
            fragmentManager.beginTransaction()
                    .add(fragment, TAG)
                    .commitAllowingStateLoss();
            // The fragment must be attached before it can start an activity.
            fragmentManager.executePendingTransactions();
        }
        return fragment;
    }

    /**
     * The callback receives its own hashCode() as the request code, so it can tell that the
     * result answers the request it was given to.
     */
    public void startForResult(Intent intent, Callback callback) {
        fragment.startForResult(intent, callback);
    }

    public interface Callback {
        void onActivityResult(int requestCode, int resultCode, Intent data);
    }
}
