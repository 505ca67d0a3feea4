/*
 * Builds a CoachingPriceViewModel from a FeatureToggle provider and a Tracker provider. Both get
 * and provide route to the static newInstance, which calls get on each provider and passes the two
 * results to the constructor, so every call produces a fresh view model. create wraps the
 * constructor for callers that need the factory itself.
 */
package com.zentafen.matchlocal.flows.coaching.price;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.zentafen.matchlocal.analytics.Tracker;
import com.zentafen.matchlocal.features.FeatureToggle;

public final class CoachingPriceFactory implements Factory<CoachingPriceViewModel> {
  private final Provider<FeatureToggle> networkServiceProvider;

  private final Provider<Tracker> sessionProvider;

  public CoachingPriceFactory(Provider<FeatureToggle> networkServiceProvider,
      Provider<Tracker> sessionProvider) {
    this.networkServiceProvider = networkServiceProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public CoachingPriceViewModel get() {
    return provide();
  }

  public CoachingPriceViewModel provide() {
    return newInstance(networkServiceProvider, sessionProvider);
  }

  public static CoachingPriceViewModel newInstance(
      Provider<FeatureToggle> networkServiceProvider, Provider<Tracker> sessionProvider) {
    return new CoachingPriceViewModel(networkServiceProvider.get(), sessionProvider.get());
  }

  public static CoachingPriceFactory create(Provider<FeatureToggle> networkServiceProvider,
      Provider<Tracker> sessionProvider) {
    return new CoachingPriceFactory(networkServiceProvider, sessionProvider);
  }
}
