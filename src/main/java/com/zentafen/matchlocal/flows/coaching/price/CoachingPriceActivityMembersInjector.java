/*
 * Sets the activity's viewModelFactory field directly from the given ViewModelProvider.Factory, so
 * the field must be reachable from this package.
 */
package com.zentafen.matchlocal.flows.coaching.price;

import androidx.lifecycle.ViewModelProvider;

public final class CoachingPriceActivityMembersInjector {

  public static void injectViewModelFactory(CoachingPriceActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
