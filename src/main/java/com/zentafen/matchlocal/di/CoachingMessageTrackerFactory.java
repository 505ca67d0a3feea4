/*
 * Builds a CoachingMessageTracker from a PreferenceStore and a Tracker, hands them to AppModule
 * and rejects a null result. Both dependencies are fetched from injected providers on each get().
 * The providers are stored unresolved, so constructing the factory touches neither dependency.
 */
package com.zentafen.matchlocal.di;

import com.zentafen.matchlocal.analytics.PreferenceStore;
import com.zentafen.matchlocal.analytics.Tracker;
import com.zentafen.matchlocal.flows.coaching.CoachingMessageTracker;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Calls AppModule's two-argument provideCoachingMessageTracker, which is distinct from FeatureModule's
 * no-argument method yielding CoachingRepository.
 */
public final class CoachingMessageTrackerFactory implements Factory<CoachingMessageTracker> {
  private final AppModule module;

  /**
   * Source of the PreferenceStore, passed as the first argument to provideCoachingMessageTracker.
   */
  private final Provider<PreferenceStore> firstProvider;

  /**
   * Source of the Tracker, passed as the second argument.
   */
  private final Provider<Tracker> secondProvider;

  public CoachingMessageTrackerFactory(
      AppModule module,
      Provider<PreferenceStore> firstProvider,
      Provider<Tracker> secondProvider) {
    this.module = module;
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
  }

  @Override
  public CoachingMessageTracker get() {
    return provideInstance(module, firstProvider, secondProvider);
  }

  public static CoachingMessageTracker provideInstance(
      AppModule module,
      Provider<PreferenceStore> firstProvider,
      Provider<Tracker> secondProvider) {
    // Arguments run left to right, so the PreferenceStore is fetched before the Tracker; if either
    // provider throws, the module is never called.
    return provideNonNull(module, firstProvider.get(), secondProvider.get());
  }

  public static CoachingMessageTrackerFactory create(
      AppModule module,
      Provider<PreferenceStore> firstProvider,
      Provider<Tracker> secondProvider) {
    return new CoachingMessageTrackerFactory(module, firstProvider, secondProvider);
  }

  public static CoachingMessageTracker provideNonNull(
      AppModule module, PreferenceStore firstDependency, Tracker secondDependency) {
    return Preconditions.checkNotNull(module.provideCoachingMessageTracker(firstDependency, secondDependency), "Cannot return null from a non-@Nullable @Provides method");
  }
}
