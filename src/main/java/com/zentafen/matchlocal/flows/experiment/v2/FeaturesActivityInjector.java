/*
 * Static setter that writes the injected view-model factory into the features activity's field.
 */
package com.zentafen.matchlocal.flows.experiment.v2;

import androidx.lifecycle.ViewModelProvider;

public final class FeaturesActivityInjector {
  public static void injectViewModelFactory(FeaturesActivity instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
