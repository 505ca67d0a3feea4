package com.zentafen.android.networklib.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small values the app keeps between runs (install referrer ids, counters, flags), in one
 * preferences file.
 */
public class DataHelper {
    private static final String PREFS_NAME = "com.zentafen.android.networklib.data";
    private final SharedPreferences preferences;

    private DataHelper(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Each call wraps the application's preferences file, so every instance sees the same values.
     */
    public static DataHelper getInstance(Context context) {
        return new DataHelper(context);
    }

    /**
     * Null when the key was never stored.
     */
    public String getString(String key) {
        return preferences.getString(key, null);
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
