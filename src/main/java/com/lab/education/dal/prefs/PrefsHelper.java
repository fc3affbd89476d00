/*
 * Thin wrapper that opens one named preferences file through the application context and forwards
 * reads and single-key writes to it.
 */
package com.lab.education.dal.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.lab.education.dal.application.DalApplication;

/**
 * One SharedPreferences file; the put methods return the editor, so callers end them with commit().
 */
public class PrefsHelper {
    private final SharedPreferences preferences;

    /**
     * DalApplication must already hold its application when this runs, since the file is opened
     * here once and kept for the helper's lifetime.
     */
    public PrefsHelper(String name, int mode) {
        preferences = DalApplication.getInstance().getApplication().getSharedPreferences(name, mode);
    }

    /**
     * Returns null, not an empty string, when the key is absent.
     */
    public String getString(String key) {
        return getString(key, null);
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public long getLong(String key, long defValue) {
        return preferences.getLong(key, defValue);
    }

    /**
     * Each put starts a fresh editor holding one change; nothing is stored until the caller
     * commits or applies the returned editor, and an editor that is dropped uncommitted loses its
     * change.
     */
    public SharedPreferences.Editor putString(String key, String value) {
        return preferences.edit().putString(key, value);
    }

    public SharedPreferences.Editor putBoolean(String key, boolean value) {
        return preferences.edit().putBoolean(key, value);
    }

    public SharedPreferences.Editor putLong(String key, long value) {
        return preferences.edit().putLong(key, value);
    }
}
