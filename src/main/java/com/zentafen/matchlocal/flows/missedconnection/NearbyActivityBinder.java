/*
 * Injects the given Tracker by writing it straight into the target NearbyActivity's trackingUtils
 * field.
 */
package com.zentafen.matchlocal.flows.missedconnection;

import com.zentafen.matchlocal.analytics.Tracker;

public final class NearbyActivityBinder {
  public static void bind(NearbyActivity target, Tracker trackingUtils) {
    target.trackingUtils = trackingUtils;
  }
}
