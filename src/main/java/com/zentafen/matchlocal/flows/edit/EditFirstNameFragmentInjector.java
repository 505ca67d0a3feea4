/*
 * Gives EditFirstNameFragment its ViewModelProvider.Factory by assigning the fragment's
 * viewModelFactory field.
 */
package com.zentafen.matchlocal.flows.edit;

public final class EditFirstNameFragmentInjector {
  public static void injectViewModelFactory(EditFirstNameFragment instance,
      androidx.lifecycle.ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
