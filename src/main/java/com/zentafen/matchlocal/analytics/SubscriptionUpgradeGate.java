/*
 * Answers each UpgradeGate check by delegating to a matching AdEligibility call, and can open
 * SubscriptionActivity for an upgrade.
 */
package com.zentafen.matchlocal.analytics;

import android.content.Context;
import android.content.Intent;

import com.zentafen.matchlocal.flows.subscription.SubscriptionActivity;

public class SubscriptionUpgradeGate implements UpgradeGate {

    @Override
    public boolean isUpgradeAvailable() {
        return AdEligibility.canShowInterstitial();
    }

    @Override
    public boolean isPlusAvailable() {
        return AdEligibility.isPaidUserEligible();
    }

    @Override
    public boolean isPremiumAvailable() {
        return AdEligibility.isFreeUser();
    }

    public static void openSubscription(Context context) {
        Intent intent = new Intent(context, SubscriptionActivity.class);
        // Sets the boolean extra "upgrade" to true before the activity is started from the given
        // context.
        intent.putExtra("upgrade", true);
        context.startActivity(intent);
    }

}
