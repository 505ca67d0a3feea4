/*
 * Adapts FeatureModule.provideProfileG4DataSource to the Dagger Factory interface: get() calls
 * provideInstance, which calls provideNonNull, which calls the module and throws
 * NullPointerException on a null result.
 */
package com.zentafen.matchlocal.di;

import com.zentafen.matchlocal.flows.profile.datasource.ProfileG4DataSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Each get() returns a new ProfileG4DataSource from provideProfileG4DataSource, and nothing is cached in
 * this factory.
 */
public final class ProfileG4DataSourceFactory implements Factory<ProfileG4DataSource> {
  /**
   * Kept for the factory's lifetime and reused by every get().
   */
  private final FeatureModule module;

  public ProfileG4DataSourceFactory(FeatureModule module) {
    this.module = module;
  }

  @Override
  public ProfileG4DataSource get() {
    return provideInstance(module);
  }

  public static ProfileG4DataSource provideInstance(FeatureModule module) {
    return provideNonNull(module);
  }

  public static ProfileG4DataSourceFactory create(FeatureModule module) {
    return new ProfileG4DataSourceFactory(module);
  }

  /**
   * The module method takes no arguments, so this factory needs no providers.
   */
  public static ProfileG4DataSource provideNonNull(FeatureModule module) {
    return Preconditions.checkNotNull(module.provideProfileG4DataSource(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
