/*
 * Builds a CoachingThanksViewModel from a CurrentUserSource, a Tracker and a CoachingRepository,
 * each taken from its provider when a view model is requested. get forwards to provide, which
 * passes the stored providers to the static newInstance. newInstance resolves the providers in
 * argument order and calls the constructor. create is the static way to make the factory.
 */
package com.zentafen.matchlocal.flows.coaching.thanks;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.zentafen.matchlocal.abtest.provider.CurrentUserSource;
import com.zentafen.matchlocal.analytics.Tracker;
import com.zentafen.matchlocal.flows.coaching.CoachingRepository;

public final class CoachingThanksFactory implements Factory<CoachingThanksViewModel> {
  private final Provider<CurrentUserSource> thanksServiceProvider;

  private final Provider<Tracker> sessionProvider;

  private final Provider<CoachingRepository> coachingRepositoryProvider;

  public CoachingThanksFactory(Provider<CurrentUserSource> thanksServiceProvider,
      Provider<Tracker> sessionProvider,
      Provider<CoachingRepository> coachingRepositoryProvider) {
    this.thanksServiceProvider = thanksServiceProvider;
    this.sessionProvider = sessionProvider;
    this.coachingRepositoryProvider = coachingRepositoryProvider;
  }

  @Override
  public CoachingThanksViewModel get() {
    return provide();
  }

  /**
   * Nothing is cached here, so each call yields a new view model built from freshly requested
   * provider values.
   */
  public CoachingThanksViewModel provide() {
    return newInstance(thanksServiceProvider, sessionProvider, coachingRepositoryProvider);
  }

  /**
   * Static so that the view model can be built from providers without a factory instance.
   */
  public static CoachingThanksViewModel newInstance(
      Provider<CurrentUserSource> thanksServiceProvider, Provider<Tracker> sessionProvider,
      Provider<CoachingRepository> coachingRepositoryProvider) {
    return new CoachingThanksViewModel(thanksServiceProvider.get(), sessionProvider.get(),
        coachingRepositoryProvider.get());
  }

  public static CoachingThanksFactory create(Provider<CurrentUserSource> thanksServiceProvider,
      Provider<Tracker> sessionProvider,
      Provider<CoachingRepository> coachingRepositoryProvider) {
    return new CoachingThanksFactory(thanksServiceProvider, sessionProvider, coachingRepositoryProvider);
  }
}
