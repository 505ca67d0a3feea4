/*
 * Stores per-user flags for provisioning and for whether a popup was shown. They live in a private
 * SharedPreferences file named from the current user's name. Getters read through the passed
 * context, while setters write through the application instance.
 */
package com.zentafen.matchlocal.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.zentafen.matchlocal.abtest.provider.CurrentUserHelper;
import com.zentafen.matchlocal.appbase.MatchApplication;

public class Under30Prefs {

    private static SharedPreferences getPrefs(Context context) {
        // Spaces become underscores, so a user name of "a b" uses the file "under30_pref_a_b".
        String userName = CurrentUserHelper.getUserName().replace(" ", "_");
        return context.getSharedPreferences("under30_pref_" + userName, Context.MODE_PRIVATE);
    }

    public static boolean isUserProvisioned(Context context) {
        SharedPreferences prefs = getPrefs(context);
        return prefs.getBoolean("flagUserProvisioned", false);
    }

    public static void setUserProvisioned(Context context, boolean isProvisioned, int statusCode) {
        SharedPreferences prefs = getPrefs(MatchApplication.getInstance());
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("flagUserProvisioned", isProvisioned);
        editor.putInt("flagStatusCode", statusCode);
        // This runs before commit, so it happens whether or not the write succeeds. commit writes
        // synchronously.
        CurrentUserHelper.markCurrentUserComplete();
        editor.commit();
    }

    public static boolean wasUnder30PopupShown(Context context) {
        SharedPreferences prefs = getPrefs(context);
        return prefs.getBoolean("flagUnder30PopupWasShowed", false);
    }

    public static void setUnder30PopupShown(Context context, boolean isShown) {
        SharedPreferences prefs = getPrefs(MatchApplication.getInstance());
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("flagUnder30PopupWasShowed", isShown);
        // The synchronous commit means a read right after this call sees the new value.
        editor.commit();
    }

}
