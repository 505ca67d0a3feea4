/*
 * Gives GenderFragment its ViewModelProvider.Factory by assigning its viewModelFactory field.
 */
package com.zentafen.matchlocal.flows.edit;

public final class GenderFragmentInjector {
  public static void injectViewModelFactory(GenderFragment instance, androidx.lifecycle.ViewModelProvider.Factory viewModelFactory
      ) {
    instance.viewModelFactory = viewModelFactory;
  }
}
