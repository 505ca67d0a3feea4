package com.zentafen.android.networklib.util;

/**
 * Utility class to work with site codes.
 */
public final class SiteUtils {

    /**
     * Returns the site code for the default locale.
     *
     * @return int corresponding to the site
     */
    public static int getCurrentSiteCode() {
        // Looked up on each call, so a change of default locale takes effect at once.
        return SiteTrackingDetail.forDefaultLocale().getSiteCode();
    }

    public static boolean isLegacySite() {
        int siteCode = getCurrentSiteCode();

        // Legacy means site code 1 or 2.
        return (siteCode == 1 || siteCode == 2);
    }

    public static boolean isLatinAmerica() {
        return getCurrentSiteCode() == 8;
    }

    public static boolean isSiteOne() {
        return getCurrentSiteCode() == 1;
    }
}
