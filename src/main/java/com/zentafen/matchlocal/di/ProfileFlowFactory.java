package com.zentafen.matchlocal.di;

import com.zentafen.matchlocal.flows.profile.datasource.ProfileG4DataSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Each get() returns a new ProfileG4DataSource from provideProfileFlow, and nothing is cached in
 * this factory.
 */
public final class ProfileFlowFactory implements Factory<ProfileG4DataSource> {
  private final FeatureModule module;

  public ProfileFlowFactory(FeatureModule module) {
    this.module = module;
  }

  @Override
  public ProfileG4DataSource get() {
    return provideInstance(module);
  }

  public static ProfileG4DataSource provideInstance(FeatureModule module) {
    return provideNonNull(module);
  }

  public static ProfileFlowFactory create(FeatureModule module) {
    return new ProfileFlowFactory(module);
  }

  /**
   * Throws NullPointerException on null, though the module always builds a new object.
   */
  public static ProfileG4DataSource provideNonNull(FeatureModule module) {
    return Preconditions.checkNotNull(module.provideProfileFlow(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
