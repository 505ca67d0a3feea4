package com.zentafen.matchlocal.di;

import com.zentafen.matchlocal.features.api.ProfileRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Each get() returns a new ProfileRepository from provideCacheB, and this factory caches nothing.
 */
public final class CacheSecondaryFactory implements Factory<ProfileRepository> {
  private final FeatureModule module;

  public CacheSecondaryFactory(FeatureModule module) {
    this.module = module;
  }

  @Override
  public ProfileRepository get() {
    return provideInstance(module);
  }

  public static ProfileRepository provideInstance(FeatureModule module) {
    return provideNonNull(module);
  }

  public static CacheSecondaryFactory create(FeatureModule module) {
    return new CacheSecondaryFactory(module);
  }

  /**
   * Throws NullPointerException on null, though the module always builds a new object.
   */
  public static ProfileRepository provideNonNull(FeatureModule module) {
    return Preconditions.checkNotNull(module.provideCacheB(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
