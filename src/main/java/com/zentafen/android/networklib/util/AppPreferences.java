package com.zentafen.android.networklib.util;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPreferences {

    private static AppPreferences instance;
    /*constants for SharedPreferences*/
    private static final String              SHARED_PREF_NAME      = "match_shared_pref";
    private                SharedPreferences prefs;

    /**
     * Leaves prefs null, which is why clear checks for it.
     */
    private AppPreferences() {}

    private AppPreferences(Context context) {
        prefs = context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
    }

    public static AppPreferences getInstance(Context context) {
        // The first context passed is kept for the process lifetime; later contexts are ignored.
        if (instance == null) {
            instance = new AppPreferences(context);
        }
        return instance;
    }

    /**
     * store string values to shared preference given key-value pair
     */
    public void putString(String key, String value) {
        // apply() updates memory at once and writes to disk asynchronously.
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.apply();
    }

    /**
     * store int values to shared preference given key-value pair
     */
    public void putInt(String key, int value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    /**
     * store long values to shared preference given key-value pair
     */
    public void putLong(String key, long value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(key, value);
        editor.apply();
    }

    public void putBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    /**
     * get string values based on key
     */
    public String getString(String key) {
        // Missing keys read as "", not null.
        return prefs.getString(key, "");
    }

    /**
     * get int values based on key
     */
    public int getInt(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    /**
     * get long values based on key
     */
    public long getLong(String key, long defaultValue) {
        return prefs.getLong(key, defaultValue);
    }

    /**
     * store boolean values to shared preference given key-value pair
     */
    public void storeBoolean(String key, boolean value) {
        // Same write as putBoolean. getBoolean and getBooleanValue read the same keys.
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    /**
     * get boolean values based on key
     */
    public boolean getBooleanValue(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    public void clear() {
        if (prefs != null) {
            // Removes every key in this file only; the environment file is separate.
            prefs.edit().clear().apply();
        }
    }
}
