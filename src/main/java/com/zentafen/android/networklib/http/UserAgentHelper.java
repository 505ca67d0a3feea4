/*
 * Produces the header values MatchClient's interceptor sends on each request. The User-Agent is
 * rebuilt on every call from the app version, OS version, device name and current screen size, and
 * then made header-safe by sanitizeHeaderValue. The Authorization value is the given token with a
 * fixed suffix appended after a comma.
 */
package com.zentafen.android.networklib.http;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.zentafen.android.networklib.security.helper.DeviceInfo;

import okio.Buffer;

public final class UserAgentHelper {

    public static String getUserAgent(Context context) {
        return buildUserAgent(context);
    }

    /**
     * MatchClient passes the auth token here despite the parameter name. A null argument becomes
     * the text "null" before the suffix.
     */
    public static String appendUserAgentSuffix(String appVersionName) {
        return appVersionName + ",CLIENT_KEY_PLACEHOLDER,13,55";
    }

    /**
     * Returns null when the package lookup fails, and String.format then writes "null" into the
     * User-Agent.
     */
    private static String getAppVersionName(Context context) {
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packageInfo != null ? packageInfo.versionName : null;
    }

    /**
     * The result has the shape "app.example/<version> Android/<os> (<device>; resolution <w>x<h>)"
     * and is sanitized because device names may hold non-ASCII characters.
     */
    private static String buildUserAgent(Context context) {
        String userAgent = String.format("app.example/%s Android/%s (%s; resolution %s)",
                getAppVersionName(context), DeviceInfo.getOsVersion(), getDeviceName(),
                getScreenResolution(context));
        return sanitizeHeaderValue(userAgent);
    }

    /**
     * Replaces every character outside printable ASCII with '?' so the value can be used in a header.
     *
     * @param value header value
     * @return sanitized header value
     */
    public static String sanitizeHeaderValue(String value) {
        // Scans code points and returns the original string when all of them lie in 32 to 126. At
        // the first other code point it copies the prefix and rewrites the rest: "Café" becomes
        // "Caf?", a tab becomes "?", and an emoji stored as a surrogate pair becomes a single "?".
        final int length = value.length();
        for (int i = 0; i < length; ) {
            int c = value.codePointAt(i);
            if (c <= 31 || c >= 127) {
                Buffer out = new Buffer();
                out.writeUtf8(value, 0, i);
                for (; i < length; ) {
                    c = value.codePointAt(i);
                    out.writeUtf8CodePoint(c <= 31 || c >= 127 ? '?' : c);
                    i += Character.charCount(c);
                }
                return out.readUtf8();
            }
            i += Character.charCount(c);
        }
        return value;
    }

    /**
     * Reports the default display's size at call time, so width and height swap between portrait
     * and landscape.
     */
    private static String getScreenResolution(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.widthPixels + "x" + displayMetrics.heightPixels;
    }

    /**
     * Keeps the manufacturer from appearing twice when the model already starts with it or its
     * upper-cased form. Example: "Google" with "Pixel 5" gives "Google Pixel 5". The check is
     * case-sensitive against the model.
     */
    private static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.startsWith(manufacturer.toUpperCase()) || model.startsWith(manufacturer)) {
            return capitalizeFirst(model);
        } else {
            return capitalizeFirst(manufacturer) + " " + model;
        }
    }

    /**
     * Null or empty input gives "". Only the first character changes, so "samsung" becomes
     * "Samsung" and "LGE" is returned as it is.
     */
    private static String capitalizeFirst(String s) {
        if (s == null || s.length() == 0) {
            return "";
        }
        char first = s.charAt(0);
        if (Character.isUpperCase(first)) {
            return s;
        } else {
            return Character.toUpperCase(first) + s.substring(1);
        }
    }
}
