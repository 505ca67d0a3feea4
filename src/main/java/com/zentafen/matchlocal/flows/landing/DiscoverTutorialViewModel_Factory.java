package com.zentafen.matchlocal.flows.landing;

import dagger.internal.Factory;

/**
 * One stateless factory instance is shared, but get() still returns a new DiscoverTutorialViewModel on
 * every call.
 */
public final class DiscoverTutorialViewModel_Factory implements Factory<DiscoverTutorialViewModel> {
  private static final DiscoverTutorialViewModel_Factory INSTANCE = new DiscoverTutorialViewModel_Factory();

  @Override
  public DiscoverTutorialViewModel get() {
    return new DiscoverTutorialViewModel();
  }

  public static DiscoverTutorialViewModel_Factory create() {
    return INSTANCE;
  }

  public static DiscoverTutorialViewModel newDiscoverTutorialViewModel() {
    return new DiscoverTutorialViewModel();
  }
}
