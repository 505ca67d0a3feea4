/*
 * Hands the given ViewModelProvider.Factory to the activity by writing its viewModelFactory field,
 * with no checks and no null handling.
 */
package com.zentafen.matchlocal.flows.coaching.thanks;

import androidx.lifecycle.ViewModelProvider;

public final class CoachingThanksActivityMembersInjector {

  public static void injectViewModelFactory(CoachingThanksActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
