package com.zentafen.matchlocal.flows.experiment.v2;

import com.zentafen.matchlocal.features.FeatureToggle;

/**
 * Each get call builds a new FeatureViewModel and fetches the FeatureToggle from the provider at
 * that moment.
 */
public final class FeaturesPresenterProvider implements b.b.c_2 {
  private final javax.a.a_2<FeatureToggle> presenterProvider;

  public FeaturesPresenterProvider(javax.a.a_2<FeatureToggle> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  /**
   * Untyped entry point that simply delegates to get.
   */
  @Override
  public Object b() {
    return get();
  }

  public FeatureViewModel get() {
    return providePresenter(presenterProvider);
  }

  public static FeatureViewModel providePresenter(javax.a.a_2<FeatureToggle> presenterProvider) {
    return new FeatureViewModel(presenterProvider.b());
  }

  public static FeaturesPresenterProvider create(javax.a.a_2<FeatureToggle> presenterProvider) {
    return new FeaturesPresenterProvider(presenterProvider);
  }
}
