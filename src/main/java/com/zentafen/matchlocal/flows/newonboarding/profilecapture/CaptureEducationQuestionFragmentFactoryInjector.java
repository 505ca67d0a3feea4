/*
 * Lets an injector give a CaptureEducationQuestionFragment its view-model factory by writing
 * directly into the fragment's viewModelFactory field.
 */
package com.zentafen.matchlocal.flows.newonboarding.profilecapture;

import androidx.lifecycle.ViewModelProvider;

public final class CaptureEducationQuestionFragmentFactoryInjector {
  public static void setViewModelFactory(CaptureEducationQuestionFragment target,
      ViewModelProvider.Factory viewModelFactory) {
    target.viewModelFactory = viewModelFactory;
  }
}
