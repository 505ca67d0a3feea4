/*
 * Sets the given UpgradeGate as the fragment's premiumState, replacing whatever value the field
 * held before.
 */
package com.zentafen.matchlocal.flows.me;

import com.zentafen.matchlocal.analytics.UpgradeGate;

public final class MyProfileDashboardFragmentHelper {
  public static void setDashboardData(MyProfileDashboardFragment target, UpgradeGate value) {
    target.premiumState = value;
  }
}
