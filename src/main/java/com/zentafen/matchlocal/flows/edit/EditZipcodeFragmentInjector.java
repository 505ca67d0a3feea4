/*
 * Gives EditZipcodeFragment its ViewModelProvider.Factory by assigning its viewModelFactory field.
 */
package com.zentafen.matchlocal.flows.edit;

public final class EditZipcodeFragmentInjector {
  public static void injectViewModelFactory(EditZipcodeFragment instance, androidx.lifecycle.ViewModelProvider.Factory viewModelFactory
      ) {
    instance.viewModelFactory = viewModelFactory;
  }
}
