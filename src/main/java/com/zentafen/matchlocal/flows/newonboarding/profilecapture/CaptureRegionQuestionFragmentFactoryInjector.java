/*
 * Lets an injector give a CaptureRegionQuestionFragment its view-model factory by assigning the
 * fragment's viewModelFactory field directly.
 */
package com.zentafen.matchlocal.flows.newonboarding.profilecapture;

import androidx.lifecycle.ViewModelProvider;

public final class CaptureRegionQuestionFragmentFactoryInjector {
  public static void setViewModelFactory(CaptureRegionQuestionFragment target,
      ViewModelProvider.Factory viewModelFactory) {
    target.viewModelFactory = viewModelFactory;
  }
}
