/*
 * Wraps FeatureModule.providePhotoRepository as a Dagger Factory, routing get() through
 * provideInstance to provideNonNull, which throws NullPointerException if the module returns null.
 */
package com.zentafen.matchlocal.di;

import com.zentafen.matchlocal.features.api.PhotoRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Each get() returns a new PhotoRepository from providePhotoRepository, and this factory caches nothing.
 */
public final class PhotoRepositoryFactory implements Factory<PhotoRepository> {
  /**
   * The only state; set once and never replaced.
   */
  private final FeatureModule module;

  public PhotoRepositoryFactory(FeatureModule module) {
    this.module = module;
  }

  @Override
  public PhotoRepository get() {
    return provideInstance(module);
  }

  public static PhotoRepository provideInstance(FeatureModule module) {
    return provideNonNull(module);
  }

  /**
   * Same as calling the constructor; each call yields a distinct factory.
   */
  public static PhotoRepositoryFactory create(FeatureModule module) {
    return new PhotoRepositoryFactory(module);
  }

  public static PhotoRepository provideNonNull(FeatureModule module) {
    return Preconditions.checkNotNull(module.providePhotoRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
