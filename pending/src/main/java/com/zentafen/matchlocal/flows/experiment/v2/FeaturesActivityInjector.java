package com.zentafen.matchlocal.flows.experiment.v2;

import androidx.lifecycle.y;

/**
 * Writes the injected factory into the activity's field, replacing any earlier value.
 */
public final class FeaturesActivityInjector {
  public static void injectViewModelFactory(FeaturesActivity instance, y.b_2 viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
