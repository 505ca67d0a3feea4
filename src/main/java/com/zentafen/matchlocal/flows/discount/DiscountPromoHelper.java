/*
 * Decides from the stored promo code and the user's verification state whether a subscription
 * discount applies and how large it is, and stores promo codes from a
 * SubscriptionDiscountResponseEvent. All promo reads use the same PreferenceStore key, so
 * storePromoCode controls what the other methods see. Latin America sites accept any non-empty
 * code and take the percentage from AppPreferences; other sites recognise only two specific codes.
 * isDiscountShownToday both checks and records the day, so it returns false on the first call of a
 * new day of the year and true afterwards.
 */
package com.zentafen.matchlocal.flows.discount;

import com.zentafen.android.networklib.util.SiteUtils;
import com.zentafen.matchlocal.appbase.MatchApplication;
import com.zentafen.matchlocal.abtest.provider.CurrentUserHelper;
import com.zentafen.matchlocal.analytics.PreferenceStore;
import com.zentafen.matchlocal.config.AppPreferences;
import com.zentafen.matchlocal.events.SubscriptionDiscountResponseEvent;
import com.zentafen.matchlocal.logging.AppLogger;

import java.util.Calendar;
import java.util.Date;

public class DiscountPromoHelper {
    public static boolean isDiscountActive() {
        if (SiteUtils.isLatinAmerica()) {
            // Verified users never qualify. Here any non-empty stored code counts, while the other
            // branch accepts only the two listed codes, so an empty or different code gives false
            // there.
            return !CurrentUserHelper.isUserVerified() && !PreferenceStore.getInstance(MatchApplication.getInstance()).getString("sub.discount.promo", "").isEmpty();
        } else {
            return (!CurrentUserHelper.isUserVerified() && "1217".equals(PreferenceStore.getInstance(MatchApplication.getInstance()).getString("sub.discount.promo", "")))
                    || (!CurrentUserHelper.isUserVerified() && "10110".equals(PreferenceStore.getInstance(MatchApplication.getInstance()).getString("sub.discount.promo", "")));
        }
    }

    // Stores today's day of year; true when it was already stored
    public static boolean isDiscountShownToday() {
        long day = System.currentTimeMillis();
        Date date = new Date(day);
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // Only the day of the year in the default calendar and time zone is stored and compared,
        // without the year.
        int dayOfYear = cal.get(Calendar.DAY_OF_YEAR);
        if(dayOfYear != AppPreferences.getSubscriptionDiscountDisplayedDay()) {
            AppPreferences.setSubscriptionDiscountDisplayedDay(dayOfYear);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Traced outside Latin America: an unverified user with code 1217 gets 25, with 10110 gets 50,
     * and any other code or a verified user gets 0. In Latin America the stored percentage is
     * returned whether or not the user is verified.
     */
    public static int getDiscountPercent() {
        if(SiteUtils.isLatinAmerica()) {
            return AppPreferences.getProductRatesDiscountPercentage();
        } else {
            if (!CurrentUserHelper.isUserVerified() && "1217".equals(PreferenceStore.getInstance(MatchApplication.getInstance()).getString("sub.discount.promo", ""))) {
                return 25;
            } else if (!CurrentUserHelper.isUserVerified() && "10110".equals(PreferenceStore.getInstance(MatchApplication.getInstance()).getString("sub.discount.promo", ""))) {
                return 50;
            } else {
                return 0;
            }
        }
    }

    public static String getPromoCode() {
        return PreferenceStore.getInstance(MatchApplication.getInstance()).getString("sub.discount.promo", "");
    }

    public static void storePromoCode(SubscriptionDiscountResponseEvent event) {
        AppLogger.logInfo(DiscountPromoHelper.class.getSimpleName(), "onSubscriptionResponseReceived: " + event.hasModelData());
        // The value stored is whatever event.hasModelData() returns, the same value logged just
        // above.
        PreferenceStore.getInstance(MatchApplication.getInstance()).putString("sub.discount.promo", event.hasModelData());
    }
}
