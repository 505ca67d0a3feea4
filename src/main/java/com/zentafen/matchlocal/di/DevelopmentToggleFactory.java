/*
 * Produces a DevelopmentToggle by fetching a Context from the injected provider on every get() and
 * passing it to ExperimentModule.provideDevelopmentToggle. A null result is turned into
 * NullPointerException.
 */
package com.zentafen.matchlocal.di;

import android.content.Context;
import com.zentafen.matchlocal.features.DevelopmentToggle;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DevelopmentToggleFactory implements Factory<DevelopmentToggle> {
  private final ExperimentModule module;

  /**
   * Resolved lazily: the Context is read on each call rather than captured at construction.
   */
  private final Provider<Context> contextProvider;

  public DevelopmentToggleFactory(
      ExperimentModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public DevelopmentToggle get() {
    return provideInstance(module, contextProvider);
  }

  public static DevelopmentToggle provideInstance(
      ExperimentModule module, Provider<Context> contextProvider) {
    // The Context is fetched before the module runs, so a provider failure stops the call before
    // any toggle is built.
    return provideNonNull(module, contextProvider.get());
  }

  public static DevelopmentToggleFactory create(
      ExperimentModule module, Provider<Context> contextProvider) {
    return new DevelopmentToggleFactory(module, contextProvider);
  }

  /**
   * A null from provideDevelopmentToggle throws NullPointerException with the fixed message.
   */
  public static DevelopmentToggle provideNonNull(ExperimentModule module, Context context) {
    return Preconditions.checkNotNull(module.provideDevelopmentToggle(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
