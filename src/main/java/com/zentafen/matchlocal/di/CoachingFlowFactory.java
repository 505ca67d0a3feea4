package com.zentafen.matchlocal.di;

import com.zentafen.matchlocal.flows.coaching.CoachingRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Each get() yields a new CoachingRepository and reads NetworkClient at that moment.
 */
public final class CoachingFlowFactory implements Factory<CoachingRepository> {
  private final FeatureModule module;

  public CoachingFlowFactory(FeatureModule module) {
    this.module = module;
  }

  @Override
  public CoachingRepository get() {
    return provideInstance(module);
  }

  public static CoachingRepository provideInstance(FeatureModule module) {
    return provideNonNull(module);
  }

  public static CoachingFlowFactory create(FeatureModule module) {
    return new CoachingFlowFactory(module);
  }

  /**
   * A null from provideCoachingFlow throws NullPointerException here.
   */
  public static CoachingRepository provideNonNull(FeatureModule module) {
    return Preconditions.checkNotNull(module.provideCoachingFlow(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
