/*
 * Assigns a ViewModel factory straight into a HomeFragment field, so that field has to be visible
 * within this package.
 */
package com.zentafen.matchlocal.flows.landing;

import androidx.lifecycle.ViewModelProvider;

public final class HomeFragmentInjector {
  public static void injectViewModelFactory(
      HomeFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
