/*
 * Adapts FeatureModule.provideBenefitsRemoteSource to the Dagger Factory interface: get() passes
 * through provideInstance to provideNonNull, which throws NullPointerException on a null result.
 */
package com.zentafen.matchlocal.di;

import com.zentafen.matchlocal.flows.subscriptionbenefits.BenefitsRemoteSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Each get() returns a new BenefitsRemoteSource from provideBenefitsRemoteSource, and this factory
 * caches nothing.
 */
public final class BenefitsRemoteSourceFactory implements Factory<BenefitsRemoteSource> {
  /**
   * Final and set once in the constructor, so every get() calls into this same module.
   */
  private final FeatureModule module;

  public BenefitsRemoteSourceFactory(FeatureModule module) {
    this.module = module;
  }

  @Override
  public BenefitsRemoteSource get() {
    return provideInstance(module);
  }

  public static BenefitsRemoteSource provideInstance(FeatureModule module) {
    return provideNonNull(module);
  }

  /**
   * Equivalent to the constructor; each call returns a new factory around the given module.
   */
  public static BenefitsRemoteSourceFactory create(FeatureModule module) {
    return new BenefitsRemoteSourceFactory(module);
  }

  public static BenefitsRemoteSource provideNonNull(FeatureModule module) {
    return Preconditions.checkNotNull(module.provideBenefitsRemoteSource(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
