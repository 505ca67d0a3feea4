/*
 * Builds a CoachingMessagesViewModel from four providers that are stored at construction. get
 * delegates to provide, which passes the stored providers to the static newInstance. newInstance
 * calls get on each provider and hands the four results to the view model constructor in a fixed
 * order. create is a static shortcut for the constructor, so callers can obtain the factory itself
 * or, through newInstance, a view model directly.
 */
package com.zentafen.matchlocal.flows.coaching.messages;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.zentafen.matchlocal.analytics.PreferenceStore;
import com.zentafen.matchlocal.analytics.Tracker;
import com.zentafen.matchlocal.features.FeatureToggle;
import com.zentafen.matchlocal.flows.coaching.CoachingRepository;

public final class CoachingMessagesFactory implements Factory<CoachingMessagesViewModel> {
  private final Provider<FeatureToggle> networkServiceProvider;

  private final Provider<Tracker> sessionProvider;

  private final Provider<CoachingRepository> coachingRepositoryProvider;

  private final Provider<PreferenceStore> eventTrackerProvider;

  public CoachingMessagesFactory(Provider<FeatureToggle> networkServiceProvider,
      Provider<Tracker> sessionProvider, Provider<CoachingRepository> coachingRepositoryProvider,
      Provider<PreferenceStore> eventTrackerProvider) {
    this.networkServiceProvider = networkServiceProvider;
    this.sessionProvider = sessionProvider;
    this.coachingRepositoryProvider = coachingRepositoryProvider;
    this.eventTrackerProvider = eventTrackerProvider;
  }

  @Override
  public CoachingMessagesViewModel get() {
    return provide();
  }

  /**
   * No instance is cached here, so each call resolves all four providers again and returns a new
   * view model.
   */
  public CoachingMessagesViewModel provide() {
    return newInstance(networkServiceProvider, sessionProvider, coachingRepositoryProvider, eventTrackerProvider);
  }

  /**
   * Static so that a caller holding the providers can build the view model without a factory
   * object; the providers are resolved in argument order.
   */
  public static CoachingMessagesViewModel newInstance(
      Provider<FeatureToggle> networkServiceProvider, Provider<Tracker> sessionProvider, Provider<CoachingRepository>coachingRepositoryProvider, Provider<PreferenceStore> eventTrackerProvider) {
    return new CoachingMessagesViewModel(networkServiceProvider.get(), sessionProvider.get(),
        coachingRepositoryProvider.get(), eventTrackerProvider.get());
  }

  public static CoachingMessagesFactory create(
      Provider<FeatureToggle> networkServiceProvider, Provider<Tracker> sessionProvider, Provider<CoachingRepository>coachingRepositoryProvider, Provider<PreferenceStore> eventTrackerProvider) {
    return new CoachingMessagesFactory(networkServiceProvider, sessionProvider, coachingRepositoryProvider, eventTrackerProvider);
  }
}
