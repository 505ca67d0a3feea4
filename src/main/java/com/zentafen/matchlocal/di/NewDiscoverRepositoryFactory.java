/*
 * Builds a NewDiscoverRepository through FeatureModule around BoostStatusCallbacks fetched from an
 * injected provider on each get(). The call chain is get(), provideInstance, provideNonNull, then
 * provideNewDiscoverRepository. A null result raises NullPointerException rather than being
 * returned.
 */
package com.zentafen.matchlocal.di;

import com.zentafen.matchlocal.flows.newdiscover.state.NewDiscoverRepository;
import com.zentafen.matchlocal.flows.newdiscover.boostcallbacks.BoostStatusCallbacks;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class NewDiscoverRepositoryFactory implements Factory<NewDiscoverRepository> {
  private final FeatureModule module;

  /**
   * Queried at each get(), so whether repositories share one callbacks object depends on what this
   * provider returns.
   */
  private final Provider<BoostStatusCallbacks> boostStatusCallbacksProvider;

  public NewDiscoverRepositoryFactory(
      FeatureModule module, Provider<BoostStatusCallbacks> boostStatusCallbacksProvider) {
    this.module = module;
    this.boostStatusCallbacksProvider = boostStatusCallbacksProvider;
  }

  @Override
  public NewDiscoverRepository get() {
    return provideInstance(module, boostStatusCallbacksProvider);
  }

  public static NewDiscoverRepository provideInstance(
      FeatureModule module, Provider<BoostStatusCallbacks> boostStatusCallbacksProvider) {
    return provideNonNull(module, boostStatusCallbacksProvider.get());
  }

  public static NewDiscoverRepositoryFactory create(
      FeatureModule module, Provider<BoostStatusCallbacks> boostStatusCallbacksProvider) {
    return new NewDiscoverRepositoryFactory(module, boostStatusCallbacksProvider);
  }

  /**
   * Receives an already resolved BoostStatusCallbacks, which the module passes as the repository's
   * sole constructor argument.
   */
  public static NewDiscoverRepository provideNonNull(
      FeatureModule module, BoostStatusCallbacks newDiscoverDataSource) {
    return Preconditions.checkNotNull(module.provideNewDiscoverRepository(newDiscoverDataSource), "Cannot return null from a non-@Nullable @Provides method");
  }
}
