package com.zentafen.matchlocal.flows.edit.seek;

import androidx.lifecycle.y;

/**
 * Writes the injected factory directly into the fragment's field, replacing any earlier value.
 */
public final class EditSeekFragmentInjector {
  public static void injectFactory(BaseEditSeekFragment instance, y.b_2 factory) {
    instance.viewModelFactory = factory;
  }
}
