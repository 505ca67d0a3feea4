/*
 * Lets an injector set a RadioButtonFragmentV2's view-model factory by assigning its
 * viewModelFactory field directly.
 */
package com.zentafen.matchlocal.flows.newonboarding.profilecapture;

import androidx.lifecycle.ViewModelProvider;

public final class RadioButtonFragmentV2FactoryInjector {
  public static void setViewModelFactory(RadioButtonFragmentV2 target,
      ViewModelProvider.Factory viewModelFactory) {
    target.viewModelFactory = viewModelFactory;
  }
}
