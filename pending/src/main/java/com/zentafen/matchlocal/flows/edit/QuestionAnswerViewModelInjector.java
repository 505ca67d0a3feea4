package com.zentafen.matchlocal.flows.edit;

public final class QuestionAnswerViewModelInjector {
  /**
   * Stores the factory on the activity as given; null is not rejected.
   */
  public static void injectViewModelFactory(QuestionAnswerActivity instance,
      androidx.lifecycle.y.b_2 viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * Same for the fragment injector field, also stored without any check.
   */
  public static void injectFragmentInjector(QuestionAnswerActivity instance,
      b.a.c_2<androidx.fragment.app.d_2> fragmentInjector) {
    instance.fragmentInjector = fragmentInjector;
  }
}
