/*
 * Gives the activity its ViewModelProvider.Factory by assigning the viewModelFactory field
 * directly, so that field cannot be private.
 */
package com.zentafen.matchlocal.flows.coaching.messages;

import androidx.lifecycle.ViewModelProvider;

public final class CoachingMessagesActivityMembersInjector {

  public static void injectViewModelFactory(CoachingMessagesActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
