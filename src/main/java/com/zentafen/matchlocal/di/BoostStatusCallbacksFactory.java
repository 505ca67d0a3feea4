/*
 * Wraps FeatureModule.provideBoostStatusCallbacks as a Dagger Factory: get() calls
 * provideInstance, which calls provideNonNull, which calls the module and throws
 * NullPointerException if it returns null.
 */
package com.zentafen.matchlocal.di;

import com.zentafen.matchlocal.flows.newdiscover.boostcallbacks.BoostStatusCallbacks;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Each get() returns new BoostStatusCallbacks from provideBoostStatusCallbacks, and nothing is cached
 * in this factory.
 */
public final class BoostStatusCallbacksFactory implements Factory<BoostStatusCallbacks> {
  /**
   * Set once by the constructor or create; a null module would fail only when get() first runs.
   */
  private final FeatureModule module;

  public BoostStatusCallbacksFactory(FeatureModule module) {
    this.module = module;
  }

  @Override
  public BoostStatusCallbacks get() {
    return provideInstance(module);
  }

  public static BoostStatusCallbacks provideInstance(FeatureModule module) {
    return provideNonNull(module);
  }

  public static BoostStatusCallbacksFactory create(FeatureModule module) {
    return new BoostStatusCallbacksFactory(module);
  }

  /**
   * FeatureModule builds the callbacks with a no-argument constructor, so this call needs no other
   * dependencies.
   */
  public static BoostStatusCallbacks provideNonNull(FeatureModule module) {
    return Preconditions.checkNotNull(module.provideBoostStatusCallbacks(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
