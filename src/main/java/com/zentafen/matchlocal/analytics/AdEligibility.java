/*
 * Decides whether interstitial ads may appear and classifies users for the Latin America site.
 * canShowInterstitial reads the profile features, subscription status and product rates cached in
 * AppPreferences, rules users out by access or subscription kind, then defers to
 * shouldSuppressAds, which looks for one specific offer through findMatchingSlot.
 * isPaidUserEligible adds a verification check on top of canShowInterstitial, while isFreeUser
 * tests only region and verification.
 */
package com.zentafen.matchlocal.analytics;

import com.zentafen.android.networklib.model.ProductOffer;
import com.zentafen.android.networklib.model.response.MyFeaturesResult;
import com.zentafen.android.networklib.model.response.SubscriptionStatusResult;
import com.zentafen.android.networklib.model.response.SummaryListResponse;
import com.zentafen.android.networklib.util.SiteUtils;
import com.zentafen.matchlocal.abtest.provider.CurrentUserHelper;
import com.zentafen.matchlocal.config.AppPreferences;

public class AdEligibility {

    /**
     * An offer whose product reports exactly this many duration units is treated as being on the
     * normal duration.
     */
    private static final int COMPLIMENTARY_NORMAL_DURATION = 0;

    public static boolean shouldSuppressAds(SummaryListResponse availableServices) {
        // Missing rates, or rates without an item list, stop here before any offer is examined.
        if (availableServices == null || availableServices.getItems() == null) {
            return false;
        }

        ProductOffer productOffer = findMatchingSlot(availableServices);
        boolean isOnNormalDuration = productOffer != null
                && productOffer.getProduct().getDurationUnits() == COMPLIMENTARY_NORMAL_DURATION;
        if (isOnNormalDuration) {
            int durationUnit = productOffer.getDuration().getRenewalDurationUnits() - productOffer.getDuration().getInitialDurationUnits();
        }

        return false;
    }

    private static ProductOffer findMatchingSlot(SummaryListResponse availableServices) {
        ProductOffer chooseNeedSlot = null;

        // List order decides: the loop stops at the first match, and null comes back when no offer
        // qualifies.
        for (ProductOffer offer : availableServices.getItems()) {
            // find the offer with the single slot 28 on landing slot 1.
            if (offer.getProduct().getFeatureIds().size() == 1
                    && 28 == offer.getProduct().getFeatureIds().get(0)
                    && offer.getProduct().getLandingSlotId() == 1) {
                chooseNeedSlot = offer;
                break;
            }
        }

        return chooseNeedSlot;
    }

    public static boolean canShowInterstitial() {

        // Other regions get true without any cached state being read.
        if (!SiteUtils.isLatinAmerica()) {
            return true;
        }

        MyFeaturesResult profileFeatures = AppPreferences.getProfileFeatures();
        SubscriptionStatusResult subscriptionStatus = AppPreferences.getSubscriptionStatus();
        SummaryListResponse availableServices = AppPreferences.getProductRates();

        // A null cached object skips its own check instead of blocking ads.
        if (profileFeatures != null
                && (profileFeatures.isNotSubscriber()
                || profileFeatures.hasFullAccess())) {
            return false;
        }

        if (subscriptionStatus != null
                && (subscriptionStatus.isComplimentary()
                || subscriptionStatus.isItunesSubscription()
                || subscriptionStatus.getIneligibilityReason() == 8)) {
            return false;
        }

        return !shouldSuppressAds(availableServices);
    }

    public static boolean isFreeUser() {
        return (SiteUtils.isLatinAmerica() && !CurrentUserHelper.isUserVerified());
    }

    public static boolean isPaidUserEligible() {
        // Short-circuiting means canShowInterstitial runs only for verified Latin America users,
        // and for them its region check passes straight on to the preference checks.
        return (SiteUtils.isLatinAmerica() && CurrentUserHelper.isUserVerified()) &&
                (canShowInterstitial());
    }

}
