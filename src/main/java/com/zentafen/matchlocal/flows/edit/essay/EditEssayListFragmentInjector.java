/*
 * Gives EditEssayListFragment the ViewModelProvider.Factory it uses to build its view models by
 * assigning its viewModelFactory field.
 */
package com.zentafen.matchlocal.flows.edit.essay;

import androidx.lifecycle.ViewModelProvider;

public final class EditEssayListFragmentInjector {
  public static void injectViewModelFactory(EditEssayListFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
