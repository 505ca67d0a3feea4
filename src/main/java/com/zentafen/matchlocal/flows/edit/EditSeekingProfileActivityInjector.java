/*
 * Assigns the two dependencies EditSeekingProfileActivity holds: the ViewModelProvider.Factory for
 * its view models, and the Dagger DispatchingAndroidInjector it keeps for injecting its fragments.
 */
package com.zentafen.matchlocal.flows.edit;

public final class EditSeekingProfileActivityInjector {
  public static void injectViewModelFactory(EditSeekingProfileActivity instance,
      androidx.lifecycle.ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectFragmentInjector(EditSeekingProfileActivity instance,
      dagger.android.DispatchingAndroidInjector<androidx.fragment.app.Fragment> fragmentInjector) {
    instance.fragmentDispatchingAndroidInjector = fragmentInjector;
  }
}
