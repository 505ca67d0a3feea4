/*
 * Assigns ManagePhotosActivity's viewModelFactory field so the activity can build its view models
 * from the supplied factory.
 */
package com.zentafen.matchlocal.flows.edit.photos;

public final class ManagePhotosActivityInjector {
  public static void injectViewModelFactory(ManagePhotosActivity instance,
      androidx.lifecycle.ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
