/*
 * Dagger factory that builds a SubscriptionBenefitsViewModel from a provider of the repository;
 * create wraps the provider, and get delegates to newInstance.
 */
package com.zentafen.matchlocal.flows.subscriptionbenefits;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SubscriptionBenefitsViewModel_Factory implements Factory<SubscriptionBenefitsViewModel> {
  private final Provider<SubscriptionBenefitsRepository> viewModelProvider;

  public SubscriptionBenefitsViewModel_Factory(Provider<SubscriptionBenefitsRepository> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public SubscriptionBenefitsViewModel get() {
    return newInstance(viewModelProvider);
  }

  public static SubscriptionBenefitsViewModel_Factory create(
      Provider<SubscriptionBenefitsRepository> viewModelProvider) {
    return new SubscriptionBenefitsViewModel_Factory(viewModelProvider);
  }

  public static SubscriptionBenefitsViewModel newInstance(
      Provider<SubscriptionBenefitsRepository> viewModelProvider) {
    // provider.get() is called on every newInstance, so each view model receives whatever
    // repository the provider yields at that moment, new or shared depending on its binding.
    return new SubscriptionBenefitsViewModel(viewModelProvider.get());
  }
}
