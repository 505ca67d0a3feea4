package com.zentafen.matchlocal.flows.landing;

import androidx.lifecycle.y;

/**
 * Writes the field directly, so HomeFragment.viewModelFactory must stay visible to this package
 * and keep this type.
 */
public final class HomeFragmentInjector {
  public static void injectViewModelFactory(
      HomeFragment instance, y.b_2 viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
