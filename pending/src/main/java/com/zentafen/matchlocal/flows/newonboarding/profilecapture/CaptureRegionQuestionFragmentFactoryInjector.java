package com.zentafen.matchlocal.flows.newonboarding.profilecapture;

import androidx.lifecycle.y;

public final class CaptureRegionQuestionFragmentFactoryInjector {
  /**
   * Assigns the factory directly to target, so it must run before target uses viewModelFactory.
   */
  public static void setViewModelFactory(CaptureRegionQuestionFragment target,
      y.b_2 viewModelFactory) {
    target.viewModelFactory = viewModelFactory;
  }
}
