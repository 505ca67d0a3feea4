package com.zentafen.matchlocal.flows.subscription;

import android.content.Context;
import android.util.SparseArray;

/**
 * Utility class used to return the correct URL to land in the right subscription screen for any
 * given site in the supported list
 */
final class SubscriptionUrls {

    private static final SparseArray<String> urlTemplates = new SparseArray<>();

    static {
        urlTemplates.put(2, "https://intl2.subscriptions.example/subscribe/subscribe.aspx?lid=2&wt.ac=header&MobileToken=%s");
        urlTemplates.put(3, "https://jp.subscriptions.example/subscribe/subscribe.aspx?lid=2&wt.ac=header&MobileToken=%s");
        urlTemplates.put(5, "https://intl5.subscriptions.example/subscribe/subscribe.aspx?lid=2&wt.ac=header&MobileToken=%s");
        urlTemplates.put(6, "https://intl6.subscriptions.example/subscribe/subscribe.aspx?lid=2&wt.ac=header&MobileToken=%s");
        urlTemplates.put(8, "%s/upgrade/mobile/?lid=2&wt.ac=header&MobileToken=%s");
    }

    /**
     * <p> Return subscription url based on current site id.</p>
     */
    public static String buildSubscriptionUrl(int siteId, String mToken, Context context) {
        return String.format(urlTemplates.get(siteId), mToken);
    }

    public static String buildSubscriptionUrlLatam(int siteId, String mToken) {
        return String.format(urlTemplates.get(siteId), "https://secure8.payments.example", mToken);
    }

    public static String buildPlatinumUrl(int siteId, String mToken) {
        return String.format("%s/upgrade/platinum/?lid=2&wt.ac=header&MobileToken=%s", "https://secure8.payments.example", mToken);
    }
}
