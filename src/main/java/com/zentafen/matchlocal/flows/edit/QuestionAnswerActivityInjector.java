/*
 * Assigns the two dependencies QuestionAnswerActivity holds: the ViewModelProvider.Factory for its
 * view models, and the Dagger DispatchingAndroidInjector it keeps for injecting its fragments.
 */
package com.zentafen.matchlocal.flows.edit;

public final class QuestionAnswerActivityInjector {
  public static void injectViewModelFactory(QuestionAnswerActivity instance,
      androidx.lifecycle.ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectFragmentInjector(QuestionAnswerActivity instance,
      dagger.android.DispatchingAndroidInjector<androidx.fragment.app.Fragment> fragmentInjector) {
    instance.fragmentDispatchingAndroidInjector = fragmentInjector;
  }
}
