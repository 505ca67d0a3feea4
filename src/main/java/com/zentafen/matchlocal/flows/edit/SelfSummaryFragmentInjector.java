/*
 * Gives SelfSummaryFragment its ViewModelProvider.Factory by assigning its viewModelFactory field.
 */
package com.zentafen.matchlocal.flows.edit;

public final class SelfSummaryFragmentInjector {
  public static void injectViewModelFactory(SelfSummaryFragment instance,
      androidx.lifecycle.ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
