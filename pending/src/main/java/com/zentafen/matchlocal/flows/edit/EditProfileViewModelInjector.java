package com.zentafen.matchlocal.flows.edit;

public final class EditProfileViewModelInjector {
  /**
   * Stores the factory on the activity as given; null is not rejected.
   */
  public static void injectViewModelFactory(EditProfileActivity instance, androidx.lifecycle.y.b_2 viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * The fragment injector is stored the same way, unchecked.
   */
  public static void injectFragmentInjector(EditProfileActivity instance,
      b.a.c_2<androidx.fragment.app.d_2> fragmentInjector) {
    instance.fragmentInjector = fragmentInjector;
  }
}
