/*
 * Creates a ProfileG4Repository through FeatureModule from a ProfileG4DataSource that an injected
 * provider supplies at each get(). The chain runs get(), provideInstance, provideNonNull, then
 * provideProfileG4Repository, and a null from the module becomes a NullPointerException.
 */
package com.zentafen.matchlocal.di;

import com.zentafen.matchlocal.flows.profile.factory.ProfileG4Repository;
import com.zentafen.matchlocal.flows.profile.datasource.ProfileG4DataSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProfileG4RepositoryFactory implements Factory<ProfileG4Repository> {
  private final FeatureModule module;

  /**
   * Resolved per call, so the repository is bound to whichever data source this returns at that
   * time.
   */
  private final Provider<ProfileG4DataSource> profileG4DataSourceProvider;

  public ProfileG4RepositoryFactory(
      FeatureModule module, Provider<ProfileG4DataSource> profileG4DataSourceProvider) {
    this.module = module;
    this.profileG4DataSourceProvider = profileG4DataSourceProvider;
  }

  @Override
  public ProfileG4Repository get() {
    return provideInstance(module, profileG4DataSourceProvider);
  }

  public static ProfileG4Repository provideInstance(
      FeatureModule module, Provider<ProfileG4DataSource> profileG4DataSourceProvider) {
    return provideNonNull(module, profileG4DataSourceProvider.get());
  }

  public static ProfileG4RepositoryFactory create(
      FeatureModule module, Provider<ProfileG4DataSource> profileG4DataSourceProvider) {
    return new ProfileG4RepositoryFactory(module, profileG4DataSourceProvider);
  }

  public static ProfileG4Repository provideNonNull(
      FeatureModule module, ProfileG4DataSource profileG4DataSource) {
    // The module wraps the given data source directly, so passing a shared instance gives
    // repositories that share it.
    return Preconditions.checkNotNull(module.provideProfileG4Repository(profileG4DataSource), "Cannot return null from a non-@Nullable @Provides method");
  }
}
