/*
 * Supplies an AbTestProvider to dependency injection. Each get() passes the module to
 * ExperimentModule.provideAbTestProvider and rejects a null result. The factory holds only the
 * module reference.
 */
package com.zentafen.matchlocal.di;

import com.zentafen.matchlocal.abtest.provider.AbTestProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AbTestProviderFactory implements Factory<AbTestProvider> {
  private final ExperimentModule module;

  public AbTestProviderFactory(ExperimentModule module) {
    this.module = module;
  }

  @Override
  public AbTestProvider get() {
    return provideInstance(module);
  }

  /**
   * Static entry that does the same work as get() without a factory instance, passing straight to
   * provideNonNull.
   */
  public static AbTestProvider provideInstance(ExperimentModule module) {
    return provideNonNull(module);
  }

  public static AbTestProviderFactory create(ExperimentModule module) {
    return new AbTestProviderFactory(module);
  }

  /**
   * A null from provideAbTestProvider throws NullPointerException here and never reaches a
   * caller.
   */
  public static AbTestProvider provideNonNull(ExperimentModule module) {
    return Preconditions.checkNotNull(module.provideAbTestProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
