/*
 * Combines a DevelopmentToggle and an AbTestProvider into a FeatureToggle built by
 * ExperimentModule, throwing NullPointerException if the module returns null. Each dependency is
 * fetched from its own provider at every get(). Holding providers instead of values lets each
 * get() see whatever the providers currently supply, and constructing the factory resolves
 * neither.
 */
package com.zentafen.matchlocal.di;

import com.zentafen.matchlocal.abtest.provider.AbTestProvider;
import com.zentafen.matchlocal.features.DevelopmentToggle;
import com.zentafen.matchlocal.features.FeatureToggle;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class FeatureToggleFactory implements Factory<FeatureToggle> {
  private final ExperimentModule module;

  /**
   * Supplies the first argument to provideFeatureToggle.
   */
  private final Provider<DevelopmentToggle> firstProvider;

  /**
   * Supplies the second argument to provideFeatureToggle.
   */
  private final Provider<AbTestProvider> secondProvider;

  public FeatureToggleFactory(
      ExperimentModule module,
      Provider<DevelopmentToggle> firstProvider,
      Provider<AbTestProvider> secondProvider) {
    this.module = module;
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
  }

  @Override
  public FeatureToggle get() {
    return provideInstance(module, firstProvider, secondProvider);
  }

  public static FeatureToggle provideInstance(
      ExperimentModule module,
      Provider<DevelopmentToggle> firstProvider,
      Provider<AbTestProvider> secondProvider) {
    // Java evaluates arguments left to right, so the DevelopmentToggle provider runs before the
    // AbTestProvider one. If either throws, provideFeatureToggle is never called.
    return provideNonNull(module, firstProvider.get(), secondProvider.get());
  }

  public static FeatureToggleFactory create(
      ExperimentModule module,
      Provider<DevelopmentToggle> firstProvider,
      Provider<AbTestProvider> secondProvider) {
    return new FeatureToggleFactory(module, firstProvider, secondProvider);
  }

  public static FeatureToggle provideNonNull(
      ExperimentModule module, DevelopmentToggle firstDependency, AbTestProvider secondDependency) {
    // Both arguments are already resolved here, so calling this directly with fixed values
    // bypasses both providers.
    return Preconditions.checkNotNull(module.provideFeatureToggle(firstDependency, secondDependency), "Cannot return null from a non-@Nullable @Provides method");
  }
}
