package com.zentafen.matchlocal.flows.coaching.bio;

import com.zentafen.matchlocal.analytics.Tracker;

public final class MatchCoachDetailsActivityMembersInjector {

  /**
   * Writes straight into the activity's trackingUtils field, so that field must not be private.
   */
  public static void injectSession(MatchCoachDetailsActivity instance, Tracker session) {
    instance.trackingUtils = session;
  }
}
