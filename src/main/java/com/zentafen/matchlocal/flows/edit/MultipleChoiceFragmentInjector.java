package com.zentafen.matchlocal.flows.edit;

public final class MultipleChoiceFragmentInjector {
  /**
   * Stores the factory on the fragment as given; a null argument is not rejected.
   */
  public static void injectViewModelFactory(MultipleChoiceFragment instance, androidx.lifecycle.ViewModelProvider.Factory viewModelFactory
      ) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * The pets question is built on the seek-style multiple-choice base (its question comes as a
   * parcelable of string keys), so its factory goes into that base's field, the same way.
   */
  public static void injectViewModelFactory(PetsEditFragment instance, androidx.lifecycle.ViewModelProvider.Factory viewModelFactory
      ) {
    instance.viewModelFactory = viewModelFactory;
  }
}
