/*
 * Adapts FeatureModule.provideUserPhotosRepository to the Dagger Factory interface. get() reaches
 * the module through provideInstance and provideNonNull, and a null return raises
 * NullPointerException.
 */
package com.zentafen.matchlocal.di;

import com.zentafen.matchlocal.features.api.UserPhotosRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Each get() returns a new UserPhotosRepository from provideUserPhotosRepository, and this factory caches nothing.
 */
public final class UserPhotosRepositoryFactory implements Factory<UserPhotosRepository> {
  /**
   * Set once in the constructor, so the same module serves all calls.
   */
  private final FeatureModule module;

  public UserPhotosRepositoryFactory(FeatureModule module) {
    this.module = module;
  }

  @Override
  public UserPhotosRepository get() {
    return provideInstance(module);
  }

  public static UserPhotosRepository provideInstance(FeatureModule module) {
    return provideNonNull(module);
  }

  public static UserPhotosRepositoryFactory create(FeatureModule module) {
    return new UserPhotosRepositoryFactory(module);
  }

  /**
   * The module method needs no inputs, so this factory holds no providers.
   */
  public static UserPhotosRepository provideNonNull(FeatureModule module) {
    return Preconditions.checkNotNull(module.provideUserPhotosRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
