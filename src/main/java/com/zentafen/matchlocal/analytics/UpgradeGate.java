/*
 * Declares three boolean checks of which upgrade offers are available.
 */
package com.zentafen.matchlocal.analytics;

public interface UpgradeGate {
    boolean isUpgradeAvailable();
    boolean isPlusAvailable();
    boolean isPremiumAvailable();
}
