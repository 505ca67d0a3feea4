package com.zentafen.matchlocal.di;

import com.zentafen.matchlocal.flows.newdiscover.boostcallbacks.BoostStatusCallbacks;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Each get() returns new BoostStatusCallbacks from provideNewDiscoverFlow, and nothing is cached
 * in this factory.
 */
public final class NewDiscoverFlowFactory implements Factory<BoostStatusCallbacks> {
  private final FeatureModule module;

  public NewDiscoverFlowFactory(FeatureModule module) {
    this.module = module;
  }

  @Override
  public BoostStatusCallbacks get() {
    return provideInstance(module);
  }

  public static BoostStatusCallbacks provideInstance(FeatureModule module) {
    return provideNonNull(module);
  }

  public static NewDiscoverFlowFactory create(FeatureModule module) {
    return new NewDiscoverFlowFactory(module);
  }

  /**
   * Throws NullPointerException on null, though the module always builds a new object.
   */
  public static BoostStatusCallbacks provideNonNull(FeatureModule module) {
    return Preconditions.checkNotNull(module.provideNewDiscoverFlow(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
