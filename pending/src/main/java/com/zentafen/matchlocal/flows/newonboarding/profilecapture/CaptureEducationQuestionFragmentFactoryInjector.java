package com.zentafen.matchlocal.flows.newonboarding.profilecapture;

import androidx.lifecycle.y;

public final class CaptureEducationQuestionFragmentFactoryInjector {
  /**
   * Writes viewModelFactory straight into target, so call this before target reads it.
   */
  public static void setViewModelFactory(CaptureEducationQuestionFragment target,
      y.b_2 viewModelFactory) {
    target.viewModelFactory = viewModelFactory;
  }
}
