package com.zentafen.android.networklib.util;

import java.util.Locale;

/**
 * Helper to determine whether to fall back to English for the current site.
 */
public class LocaleUtils {

    /**
     * Checks the site of the default locale.
     *
     * @return Boolean, whether to fallback to English or not
     */
    public static boolean isEnglishFallback() {
        // no English fallback on Latin American sites
        if (SiteUtils.isLatinAmerica()) {
            return false;
        }
        // nor on site 1
        else if (SiteUtils.getCurrentSiteCode() == 1) {
            return false;
        }

        // Every site code other than 1 and 8 falls back to English.
        return true;
    }

    /**
     * Gets English locale
     *
     * @return English Locale
     */
    public static Locale getEnglishLocale() {
        // Both branches return Locale.ENGLISH, so the site code does not change the result.
        if (SiteUtils.getCurrentSiteCode() == 1) {
            return Locale.ENGLISH;
        } else {
            return Locale.ENGLISH;
        }
    }

    /**
     * @return always false
     */
    public static boolean isDebugBuild() {
        return false;
    }
}
