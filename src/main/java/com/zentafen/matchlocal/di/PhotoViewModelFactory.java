/*
 * Produces a PhotoViewModel from FeatureModule using a PhotoRepository fetched from an injected
 * provider on every get(). The chain runs get(), provideInstance, provideNonNull, then the module,
 * and a null module result is raised as NullPointerException.
 */
package com.zentafen.matchlocal.di;

import com.zentafen.matchlocal.repository.PhotoViewModel;
import com.zentafen.matchlocal.features.api.PhotoRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PhotoViewModelFactory implements Factory<PhotoViewModel> {
  private final FeatureModule module;

  /**
   * Asked for a PhotoRepository at each get(), not at construction, so building the factory
   * creates nothing.
   */
  private final Provider<PhotoRepository> photoRepositoryProvider;

  public PhotoViewModelFactory(
      FeatureModule module, Provider<PhotoRepository> photoRepositoryProvider) {
    this.module = module;
    this.photoRepositoryProvider = photoRepositoryProvider;
  }

  @Override
  public PhotoViewModel get() {
    return provideInstance(module, photoRepositoryProvider);
  }

  public static PhotoViewModel provideInstance(
      FeatureModule module, Provider<PhotoRepository> photoRepositoryProvider) {
    // If the provider throws, the view model is never built and the exception reaches the caller
    // of get().
    return provideNonNull(module, photoRepositoryProvider.get());
  }

  public static PhotoViewModelFactory create(
      FeatureModule module, Provider<PhotoRepository> photoRepositoryProvider) {
    return new PhotoViewModelFactory(module, photoRepositoryProvider);
  }

  public static PhotoViewModel provideNonNull(
      FeatureModule module, PhotoRepository photoDataSource) {
    return Preconditions.checkNotNull(module.providePhotoViewModel(photoDataSource), "Cannot return null from a non-@Nullable @Provides method");
  }
}
