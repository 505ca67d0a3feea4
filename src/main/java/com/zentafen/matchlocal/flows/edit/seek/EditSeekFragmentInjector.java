/*
 * Writes the injected view-model factory into the fragment's field through one static setter.
 */
package com.zentafen.matchlocal.flows.edit.seek;

import androidx.lifecycle.ViewModelProvider;

public final class EditSeekFragmentInjector {
  public static void injectFactory(BaseEditSeekFragment instance, ViewModelProvider.Factory factory) {
    instance.viewModelFactory = factory;
  }
}
