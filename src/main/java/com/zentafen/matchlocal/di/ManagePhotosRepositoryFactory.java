/*
 * Turns a UserPhotosRepository from an injected provider into a ManagePhotosRepository via
 * FeatureModule. get() delegates through provideInstance to provideNonNull, which rejects a null
 * module result with NullPointerException.
 */
package com.zentafen.matchlocal.di;

import com.zentafen.matchlocal.features.api.UserPhotosRepository;
import com.zentafen.matchlocal.repository.ManagePhotosRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds a ManagePhotosRepository around a UserPhotosRepository from the injected provider. That
 * provider decides whether the source is shared or new.
 */
public final class ManagePhotosRepositoryFactory implements Factory<ManagePhotosRepository> {
  /**
   * Final and assigned once, so the same module serves every get().
   */
  private final FeatureModule module;

  /**
   * Held unresolved and queried anew on every get().
   */
  private final Provider<UserPhotosRepository> userPhotosRepositoryProvider;

  public ManagePhotosRepositoryFactory(
      FeatureModule module, Provider<UserPhotosRepository> userPhotosRepositoryProvider) {
    this.module = module;
    this.userPhotosRepositoryProvider = userPhotosRepositoryProvider;
  }

  @Override
  public ManagePhotosRepository get() {
    return provideInstance(module, userPhotosRepositoryProvider);
  }

  public static ManagePhotosRepository provideInstance(
      FeatureModule module, Provider<UserPhotosRepository> userPhotosRepositoryProvider) {
    // The UserPhotosRepository is pulled on each get(), so creating the factory resolves nothing.
    return provideNonNull(module, userPhotosRepositoryProvider.get());
  }

  /**
   * Static alternative to the constructor; each call gives a new factory around the same module
   * and provider.
   */
  public static ManagePhotosRepositoryFactory create(
      FeatureModule module, Provider<UserPhotosRepository> userPhotosRepositoryProvider) {
    return new ManagePhotosRepositoryFactory(module, userPhotosRepositoryProvider);
  }

  public static ManagePhotosRepository provideNonNull(
      FeatureModule module, UserPhotosRepository photoDataSource) {
    // provideManagePhotosRepository wraps exactly the source passed in and does not fetch its own.
    return Preconditions.checkNotNull(module.provideManagePhotosRepository(photoDataSource), "Cannot return null from a non-@Nullable @Provides method");
  }
}
