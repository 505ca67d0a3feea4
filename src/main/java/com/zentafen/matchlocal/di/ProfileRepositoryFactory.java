/*
 * Serves FeatureModule.provideProfileRepository as a Dagger Factory, with get() routed through
 * provideInstance to provideNonNull, where a null module result raises NullPointerException.
 */
package com.zentafen.matchlocal.di;

import com.zentafen.matchlocal.features.api.ProfileRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Each get() returns a new ProfileRepository from provideProfileRepository, and this factory caches nothing.
 */
public final class ProfileRepositoryFactory implements Factory<ProfileRepository> {
  /**
   * Final, so every get() calls into this same module instance.
   */
  private final FeatureModule module;

  public ProfileRepositoryFactory(FeatureModule module) {
    this.module = module;
  }

  @Override
  public ProfileRepository get() {
    return provideInstance(module);
  }

  public static ProfileRepository provideInstance(FeatureModule module) {
    return provideNonNull(module);
  }

  /**
   * Static construction path matching the constructor; it does no work beyond storing the module.
   */
  public static ProfileRepositoryFactory create(FeatureModule module) {
    return new ProfileRepositoryFactory(module);
  }

  public static ProfileRepository provideNonNull(FeatureModule module) {
    return Preconditions.checkNotNull(module.provideProfileRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
