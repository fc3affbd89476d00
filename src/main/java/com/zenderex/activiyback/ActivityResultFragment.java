package com.zenderex.activiyback;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;

/**
 * Headless fragment of ActivityResultRequest: keeps the pending callbacks by request code and
 * routes each result to its callback once.
 */
public class ActivityResultFragment extends Fragment {
    private static final int MAX_REQUEST_CODE = 0xFFFF;

    private final SparseArray<ActivityResultRequest.Callback> callbacks = new SparseArray<>();
    private int nextRequestCode = 1;

    public ActivityResultFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pending callbacks survive a configuration change of the host activity.
        setRetainInstance(true);
    }

    void startForResult(Intent intent, ActivityResultRequest.Callback callback) {
        int requestCode = newRequestCode();
        callbacks.put(requestCode, callback);
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ActivityResultRequest.Callback callback = callbacks.get(requestCode);
        callbacks.remove(requestCode);
        if (callback != null) {
            callback.onActivityResult(callback.hashCode(), resultCode, data);
        }
    }

    private int newRequestCode() {
        // Codes stay small and non-negative, skipping those still pending.
        do {
            int code = nextRequestCode;
            nextRequestCode = nextRequestCode >= MAX_REQUEST_CODE ? 1 : nextRequestCode + 1;
            if (callbacks.indexOfKey(code) < 0) {
                return code;
            }
        } while (true);
    }
}
