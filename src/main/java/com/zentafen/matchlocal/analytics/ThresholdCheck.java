/*
 * Returns true when the stored discount percentage is at least ProfileConstants.levelThreshold;
 * with the threshold at 10, 10 passes and 9 fails.
 */
package com.zentafen.matchlocal.analytics;

import com.zentafen.matchlocal.config.AppPreferences;

public final class ThresholdCheck {

    public static boolean isAboveThreshold() {
        int percentage = AppPreferences.getProductRatesDiscountPercentage();
        return percentage >= ProfileConstants.levelThreshold;
    }
}
