package com.zentafen.matchlocal.flows.edit.seek;

import androidx.lifecycle.y;

/**
 * Static setters that write injected dependencies straight into the activity's fields. Each call
 * replaces any earlier value.
 */
public final class EditSeekAnswersActivityInjector {
  public static void injectViewModelFactory(EditSeekAnswersActivity instance, y.b_2 viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectFragmentInjector(EditSeekAnswersActivity instance,
      b.a.c_2<androidx.fragment.app.d_2> fragmentInjector) {
    instance.fragmentDispatchingAndroidInjector = fragmentInjector;
  }
}
