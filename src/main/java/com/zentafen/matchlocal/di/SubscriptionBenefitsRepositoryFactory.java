/*
 * Creates a SubscriptionBenefitsRepository through FeatureModule around a BenefitsRemoteSource
 * that an injected provider supplies on each get(). Calls flow get(), provideInstance,
 * provideNonNull, then provideSubscriptionBenefitsRepository, and a null module result is raised
 * as NullPointerException.
 */
package com.zentafen.matchlocal.di;

import com.zentafen.matchlocal.flows.subscriptionbenefits.BenefitsRemoteSource;
import com.zentafen.matchlocal.flows.subscriptionbenefits.SubscriptionBenefitsRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SubscriptionBenefitsRepositoryFactory
    implements Factory<SubscriptionBenefitsRepository> {
  private final FeatureModule module;

  /**
   * Not called at construction; each get() asks it for the remote source, so the factory itself
   * never holds one.
   */
  private final Provider<BenefitsRemoteSource> benefitsRemoteSourceProvider;

  public SubscriptionBenefitsRepositoryFactory(
      FeatureModule module, Provider<BenefitsRemoteSource> benefitsRemoteSourceProvider) {
    this.module = module;
    this.benefitsRemoteSourceProvider = benefitsRemoteSourceProvider;
  }

  @Override
  public SubscriptionBenefitsRepository get() {
    return provideInstance(module, benefitsRemoteSourceProvider);
  }

  public static SubscriptionBenefitsRepository provideInstance(
      FeatureModule module, Provider<BenefitsRemoteSource> benefitsRemoteSourceProvider) {
    // A failure in the provider propagates out of get() before the module is invoked.
    return provideNonNull(module, benefitsRemoteSourceProvider.get());
  }

  public static SubscriptionBenefitsRepositoryFactory create(
      FeatureModule module, Provider<BenefitsRemoteSource> benefitsRemoteSourceProvider) {
    return new SubscriptionBenefitsRepositoryFactory(module, benefitsRemoteSourceProvider);
  }

  public static SubscriptionBenefitsRepository provideNonNull(
      FeatureModule module, BenefitsRemoteSource subscriptionBenefitsDataSource) {
    // The module wraps this exact source without creating its own.
    return Preconditions.checkNotNull(module.provideSubscriptionBenefitsRepository(subscriptionBenefitsDataSource), "Cannot return null from a non-@Nullable @Provides method");
  }
}
