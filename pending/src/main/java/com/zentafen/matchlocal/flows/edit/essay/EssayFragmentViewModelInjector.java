package com.zentafen.matchlocal.flows.edit.essay;

import androidx.lifecycle.y;

public final class EssayFragmentViewModelInjector {
  /**
   * Stores the factory on the fragment as given; a null argument is not rejected.
   */
  public static void injectViewModelFactory(EssayPickerFragment instance, y.b_2 viewModelFactory
      ) {
    instance.viewModelFactory = viewModelFactory;
  }
}
