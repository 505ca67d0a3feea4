/*
 * Assigns the AnswerViewModel's viewModelFactory field from the supplied
 * ViewModelProvider.Factory.
 */
package com.zentafen.matchlocal.flows.edit;

public final class AnswerViewModelInjector {
  public static void injectViewModelFactory(AnswerViewModel instance, androidx.lifecycle.ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
