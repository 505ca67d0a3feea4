/*
 * Gives SeekGenderFragment its ViewModelProvider.Factory by assigning its viewModelFactory field.
 */
package com.zentafen.matchlocal.flows.edit;

public final class SeekGenderFragmentInjector {
  public static void injectViewModelFactory(SeekGenderFragment instance,
      androidx.lifecycle.ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
