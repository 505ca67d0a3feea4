/*
 * Resolves tracking identifiers. A non-empty value stored through DataHelper wins, and an empty
 * one counts as absent. Otherwise the SiteTrackingDetail for the default locale supplies the
 * value, and DEFAULT_SITE is used if either lookup throws. getBannerId returns the campaign id and
 * getTrackingId returns the medium id.
 */
package com.zentafen.android.networklib.security.helper;

import android.content.Context;
import android.text.TextUtils;

import com.zentafen.android.networklib.util.DataHelper;
import com.zentafen.android.networklib.util.SiteTrackingDetail;

public class IdLookup {

    public static String getBannerId(Context context) {
        SiteTrackingDetail site = SiteTrackingDetail.DEFAULT_SITE;

        try {
            String sharedPrefsValue = DataHelper.getInstance(context).getString("banner_id");
            if (!TextUtils.isEmpty(sharedPrefsValue)) {
                return sharedPrefsValue;
            }

            site = SiteTrackingDetail.forDefaultLocale();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return site.getCampaignId();
    }

    public static String getTrackingId(Context context) {
        SiteTrackingDetail site = SiteTrackingDetail.DEFAULT_SITE;

        try {
            String sharedPrefsValue = DataHelper.getInstance(context).getString("tracking_id");
            if (!TextUtils.isEmpty(sharedPrefsValue)) {
                return sharedPrefsValue;
            }

            site = SiteTrackingDetail.forDefaultLocale();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return site.getMediumId();
    }

    /**
     * Has no stored override. It goes straight to the locale lookup and returns its primary id, or
     * DEFAULT_SITE's primary id when that lookup throws.
     */
    public static String getDefaultId() {
        SiteTrackingDetail site = SiteTrackingDetail.DEFAULT_SITE;

        try {
            site = SiteTrackingDetail.forDefaultLocale();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return site.getPrimaryId();
    }

}
