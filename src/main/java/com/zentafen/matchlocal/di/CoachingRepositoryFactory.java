/*
 * Adapts FeatureModule's provideCoachingRepository to Dagger's Factory interface: get(),
 * provideInstance and provideNonNull form a single call chain over the one module field, and no
 * result is cached here, so any scoping is up to whoever wraps this factory.
 */
package com.zentafen.matchlocal.di;

import com.zentafen.matchlocal.flows.coaching.CoachingRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Each get() yields a new CoachingRepository and reads NetworkClient at that moment.
 */
public final class CoachingRepositoryFactory implements Factory<CoachingRepository> {
  private final FeatureModule module;

  public CoachingRepositoryFactory(FeatureModule module) {
    this.module = module;
  }

  @Override
  public CoachingRepository get() {
    return provideInstance(module);
  }

  public static CoachingRepository provideInstance(FeatureModule module) {
    return provideNonNull(module);
  }

  /**
   * Same as the public constructor; DaggerAppComponent uses it and keeps the result unwrapped, so
   * every request reaches the module.
   */
  public static CoachingRepositoryFactory create(FeatureModule module) {
    return new CoachingRepositoryFactory(module);
  }

  /**
   * A null from provideCoachingRepository throws NullPointerException here.
   */
  public static CoachingRepository provideNonNull(FeatureModule module) {
    return Preconditions.checkNotNull(module.provideCoachingRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
