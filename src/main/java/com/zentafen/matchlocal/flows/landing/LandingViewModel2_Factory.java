package com.zentafen.matchlocal.flows.landing;

import dagger.internal.Factory;

/**
 * One stateless factory instance is shared, but get() still returns a new LandingViewModel2 on
 * every call.
 */
public final class LandingViewModel2_Factory implements Factory<LandingViewModel2> {
  private static final LandingViewModel2_Factory INSTANCE = new LandingViewModel2_Factory();

  @Override
  public LandingViewModel2 get() {
    return new LandingViewModel2();
  }

  public static LandingViewModel2_Factory create() {
    return INSTANCE;
  }

  public static LandingViewModel2 newLandingViewModel2() {
    return new LandingViewModel2();
  }
}
