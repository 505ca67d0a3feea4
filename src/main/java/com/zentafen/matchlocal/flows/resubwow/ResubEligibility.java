/*
 * Decides whether the current user should see the resubscription flow. The user needs a non-null
 * bio, must not be verified and must be in A/B variant 1, and the bio must parse as a date between
 * 15 and 1499 whole days in the past.
 */
package com.zentafen.matchlocal.flows.resubwow;

import com.zentafen.android.networklib.util.ApiDateUtils;
import com.zentafen.matchlocal.abtest.provider.AbTests;
import com.zentafen.matchlocal.abtest.provider.CurrentUserHelper;

import java.util.Date;
import java.util.concurrent.TimeUnit;

public class ResubEligibility {

    private static final String TAG = "a";

    private static final int MIN_MEMBERSHIP_DAYS = 14;
    private static final int MAX_VERIFIED_MEMBERSHIP_DAYS = 750;

    // prevent instantiation
    private ResubEligibility() { }

    public static boolean isEligible() {
        boolean eligible = false;

        final String bio = CurrentUserHelper.getUserBio();

        if (bio != null && !CurrentUserHelper.isUserVerified()) {
            if (AbTests.getResubWowVariant() == 1) {
                try {
                    final Date bioDate = ApiDateUtils.parseMicrosoftDate(bio);

                    // get the days difference between the previous subscription and now
                    final long subscriptionDaysDiff = ResubEligibility.daysBetween(bioDate, new Date());

                    // daysBetween truncates, so a gap of 14 days and 23 hours counts as 14 and
                    // fails. A date in the future gives a negative count and fails as well.
                    final boolean wowStillValid = (subscriptionDaysDiff > MIN_MEMBERSHIP_DAYS);
                    // The upper bound works out to 750 * 2 = 1500 days, so 1499 passes and 1500
                    // fails.
                    final boolean failsafeInfrequentSubscription = (subscriptionDaysDiff < (MAX_VERIFIED_MEMBERSHIP_DAYS * 2));

                    if (wowStillValid && failsafeInfrequentSubscription) {
                        eligible = true;
                    }
                } catch (Exception e) {
                    // empty for a reason, return eligible as false
                }
            }
        }

        return eligible;
    }

    private static long daysBetween(final Date start, final Date end) {
        final long diff = end.getTime() - start.getTime();

        // convert truncates toward zero; for example, 36 hours of milliseconds gives 1 day.
        return TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);
    }
}
