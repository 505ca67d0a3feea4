/*
 * Assigns the two dependencies EditProfileActivity holds: the ViewModelProvider.Factory for its
 * view models, and the Dagger DispatchingAndroidInjector it keeps for injecting its fragments.
 */
package com.zentafen.matchlocal.flows.edit;

public final class EditProfileActivityInjector {
  public static void injectViewModelFactory(EditProfileActivity instance, androidx.lifecycle.ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectFragmentInjector(EditProfileActivity instance,
      dagger.android.DispatchingAndroidInjector<androidx.fragment.app.Fragment> fragmentInjector) {
    instance.fragmentDispatchingAndroidInjector = fragmentInjector;
  }
}
