/*
 * Decides whether the feature applies by requiring four conditions, checked left to right and
 * stopping at the first false one: redeemable, verified user, A/B test on, and no existing pro
 * purchase.
 */
package com.zentafen.matchlocal.analytics;

import com.zentafen.matchlocal.abtest.provider.AbTests;
import com.zentafen.matchlocal.abtest.provider.CurrentUserHelper;
import com.zentafen.matchlocal.config.AppPreferences;

public class FeatureChecks {

    /**
     * @return true if Profile Pro Lite feature is enabled for the user
     */
    public static boolean isFeatureEnabled() {
        return AppPreferences.canRedeemProfileProLite() && CurrentUserHelper.isUserVerified()
                && AbTests.isProfileProLite() && !AppPreferences.hasProPurchase();
    }

    public static boolean shouldUseFallback() {
        // isFallbackEnabled returns false, so this returns false whatever isFeatureEnabled gives.
        return !isFeatureEnabled() && isFallbackEnabled();
    }

    public static boolean isFallbackEnabled() {
        return false;
    }
}
