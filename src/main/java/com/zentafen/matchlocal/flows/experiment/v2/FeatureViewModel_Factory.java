/*
 * Builds FeatureViewModel for the dependency graph: create wraps a FeatureToggle provider, and get
 * hands it to the static providePresenter.
 */
package com.zentafen.matchlocal.flows.experiment.v2;

import com.zentafen.matchlocal.features.FeatureToggle;

/**
 * Each get call builds a new FeatureViewModel and fetches the FeatureToggle from the provider at
 * that moment.
 */
public final class FeatureViewModel_Factory implements dagger.internal.Factory<FeatureViewModel> {
  private final javax.inject.Provider<FeatureToggle> presenterProvider;

  public FeatureViewModel_Factory(javax.inject.Provider<FeatureToggle> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public FeatureViewModel get() {
    return providePresenter(presenterProvider);
  }

  /**
   * Callable without a factory instance.
   */
  public static FeatureViewModel providePresenter(javax.inject.Provider<FeatureToggle> presenterProvider) {
    return new FeatureViewModel(presenterProvider.get());
  }

  /**
   * Only wraps the provider; no FeatureToggle is fetched until get runs.
   */
  public static FeatureViewModel_Factory create(javax.inject.Provider<FeatureToggle> presenterProvider) {
    return new FeatureViewModel_Factory(presenterProvider);
  }
}
