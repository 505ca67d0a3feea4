/*
 * Gives WorkQuestionEditFragment its ViewModelProvider.Factory by assigning the fragment's
 * viewModelFactory field.
 */
package com.zentafen.matchlocal.flows.edit;

public final class WorkQuestionEditFragmentInjector {
  public static void injectViewModelFactory(WorkQuestionEditFragment instance,
      androidx.lifecycle.ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
