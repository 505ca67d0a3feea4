/*
 * Stores one integer environment selector in its own private preferences file, and reads it back
 * as 0 when nothing has been stored.
 */
package com.zentafen.android.networklib.util;

import android.content.Context;
import android.content.SharedPreferences;

public class EnvironmentPrefs {

    /**
     * A file separate from AppPreferences, so clear there leaves this value in place.
     */
    private static final String APP_PREFS_NAME   = "com.zentafen.mobile.env.preferences";

    private static final String ENV_PREFS_KEY    = "ENVIRONMENT";

    public static void setEnvironment(Context context, int env) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putInt(ENV_PREFS_KEY, env);
        // apply writes in the background, but a later getEnvironment still sees the new value
        // through the same in-memory SharedPreferences.
        editor.apply();
    }

    public static int getEnvironment(Context context) {
        return getPrefs(context).getInt(ENV_PREFS_KEY, 0);
    }

    private static SharedPreferences getPrefs(Context context) {
        // Looked up on each call rather than cached, so no Context is kept in a static field.
        return context.getSharedPreferences(APP_PREFS_NAME, Context.MODE_PRIVATE);
    }

}
