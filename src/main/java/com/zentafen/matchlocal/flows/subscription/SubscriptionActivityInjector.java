/*
 * Injects an UpgradeGate into a SubscriptionActivity by assigning its upgradeGate field directly.
 */
package com.zentafen.matchlocal.flows.subscription;

import com.zentafen.matchlocal.analytics.UpgradeGate;

public final class SubscriptionActivityInjector {

    public static void injectNavigator(SubscriptionActivity activity, UpgradeGate upgradeGate) {
        activity.upgradeGate = upgradeGate;
    }

}
