/*
 * Builds LandingViewModel instances for dependency injection, getting the PhotoViewModel through a
 * Provider each time one is built.
 */
package com.zentafen.matchlocal.flows.landing;

import com.zentafen.matchlocal.repository.PhotoViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LandingViewModel_Factory implements Factory<LandingViewModel> {
  private final Provider<PhotoViewModel> repositoryProvider;

  public LandingViewModel_Factory(Provider<PhotoViewModel> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public LandingViewModel get() {
    // Each get() constructs a fresh view model and calls the provider again. Whether the
    // repository is shared depends on how that provider is scoped.
    return newLandingViewModel(repositoryProvider);
  }

  public static LandingViewModel_Factory create(Provider<PhotoViewModel> repositoryProvider) {
    return new LandingViewModel_Factory(repositoryProvider);
  }

  public static LandingViewModel newLandingViewModel(Provider<PhotoViewModel> repositoryProvider) {
    return new LandingViewModel(repositoryProvider.get());
  }
}
