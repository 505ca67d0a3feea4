/*
 * Wraps one private SharedPreferences file in a lazily created singleton and scopes every key to
 * the current user by appending that user's id before each read or write. The id is read at call
 * time, so values written under one user are not seen once the current user changes. Writes go
 * through apply(), which updates memory at once and saves to disk in the background.
 */
package com.zentafen.matchlocal.analytics;

import android.content.Context;
import android.content.SharedPreferences;

import com.zentafen.matchlocal.abtest.provider.CurrentUserHelper;

public class PreferenceStore {

    private static PreferenceStore instance;
    private SharedPreferences preferences;

    private PreferenceStore(Context context) {
        preferences = context.getSharedPreferences("data_shared_pref", Context.MODE_PRIVATE);
    }

    public static PreferenceStore getInstance(Context context) {
        // The first caller's context creates the instance, and any context passed later is
        // ignored.
        if (instance == null) {
            instance = new PreferenceStore(context);
        }
        return instance;
    }

    public boolean contains(String key) {
        // The check uses the scoped key, so a value stored for a different user reports false.
        key = scopeKey(key);
        return preferences.contains(key);
    }

    /**
     * Appends the current user id to every key so values stay separate per user. Distinct keys can
     * collide, though: "a1" with 23 and "a12" with 3 both give "a123".
     */
    private static String scopeKey(String key) {
        return key + CurrentUserHelper.getUserId();
    }

    public void putBoolean(String key, boolean value) {
        key = scopeKey(key);

        SharedPreferences.Editor edit = preferences.edit();
        edit.putBoolean(key, value);
        // apply() returns before the disk write, but a read right after sees the new value because
        // the in-memory map updates at once.
        edit.apply();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        key = scopeKey(key);

        return preferences.getBoolean(key, defaultValue);
    }

    public void putLong(String key, long value) {
        key = scopeKey(key);

        SharedPreferences.Editor edit = preferences.edit();
        edit.putLong(key, value);
        edit.apply();
    }

    public long getLong(String key, long defaultValue) {
        key = scopeKey(key);

        return preferences.getLong(key, defaultValue);
    }

    public void putInt(String key, int value) {
        key = scopeKey(key);

        SharedPreferences.Editor edit = preferences.edit();
        edit.putInt(key, value);
        edit.apply();
    }

    public int getInt(String key, int defaultValue) {
        key = scopeKey(key);
        return preferences.getInt(key, defaultValue);
    }


    public void putString(String key, String value) {
        key = scopeKey(key);
        SharedPreferences.Editor edit = preferences.edit();
        edit.putString(key, value);
        edit.apply();
    }

    public String getString(String key, String defaultValue) {
        key = scopeKey(key);

        return preferences.getString(key, defaultValue);
    }

}
