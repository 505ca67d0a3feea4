/*
 * Static helpers that write injected dependencies straight into the activity's fields: the
 * view-model factory and the dispatching injector that supplies dependencies to its fragments.
 */
package com.zentafen.matchlocal.flows.edit.seek;

import androidx.lifecycle.ViewModelProvider;

public final class EditSeekAnswersActivityInjector {
  public static void injectViewModelFactory(EditSeekAnswersActivity instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectFragmentInjector(EditSeekAnswersActivity instance,
      dagger.android.DispatchingAndroidInjector<androidx.fragment.app.Fragment> fragmentInjector) {
    instance.fragmentDispatchingAndroidInjector = fragmentInjector;
  }
}
