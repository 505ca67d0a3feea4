package com.zentafen.matchlocal.di;

import com.zentafen.matchlocal.repository.ManagePhotosRepository;
import com.zentafen.matchlocal.features.api.PhotoRepository2;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds a ManagePhotosRepository around a PhotoRepository2 from the injected provider. That
 * provider decides whether the source is shared or new.
 */
public final class CacheTertiaryDependentFactory implements Factory<ManagePhotosRepository> {
  private final FeatureModule module;

  private final Provider<PhotoRepository2> photoRepository2Provider;

  public CacheTertiaryDependentFactory(
      FeatureModule module, Provider<PhotoRepository2> photoRepository2Provider) {
    this.module = module;
    this.photoRepository2Provider = photoRepository2Provider;
  }

  @Override
  public ManagePhotosRepository get() {
    return provideInstance(module, photoRepository2Provider);
  }

  public static ManagePhotosRepository provideInstance(
      FeatureModule module, Provider<PhotoRepository2> photoRepository2Provider) {
    // The PhotoRepository2 is pulled on each get(), so creating the factory resolves nothing.
    return provideNonNull(module, photoRepository2Provider.get());
  }

  public static CacheTertiaryDependentFactory create(
      FeatureModule module, Provider<PhotoRepository2> photoRepository2Provider) {
    return new CacheTertiaryDependentFactory(module, photoRepository2Provider);
  }

  /**
   * A null ManagePhotosRepository throws NullPointerException. The incoming source is passed on
   * without a check.
   */
  public static ManagePhotosRepository provideNonNull(
      FeatureModule module, PhotoRepository2 photoDataSource) {
    return Preconditions.checkNotNull(module.provideCacheTertiaryDependent(photoDataSource), "Cannot return null from a non-@Nullable @Provides method");
  }
}
