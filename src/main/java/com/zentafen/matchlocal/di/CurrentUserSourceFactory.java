/*
 * Supplies CurrentUserSource to the dependency graph: get() calls provideInstance, which calls
 * proxyProvideNetworkClient, which asks AppModule and checks the result. The static methods take a
 * module instance directly, so callers can obtain a value without building a factory.
 */
package com.zentafen.matchlocal.di;

import com.zentafen.matchlocal.abtest.provider.CurrentUserSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for CurrentUserSource with no dependencies. Every get() calls the module's
 * provideCurrentUserSource again; nothing is cached here.
 */
@SuppressWarnings("ALL")
public final class CurrentUserSourceFactory implements Factory<CurrentUserSource> {
  private final AppModule component;

  public CurrentUserSourceFactory(AppModule component) {
    this.component = component;
  }

  @Override
  public CurrentUserSource get() {
    return provideInstance(component);
  }

  public static CurrentUserSource provideInstance(AppModule instance) {
    return proxyProvideNetworkClient(instance);
  }

  public static CurrentUserSourceFactory create(AppModule component) {
    return new CurrentUserSourceFactory(component);
  }

  public static CurrentUserSource proxyProvideNetworkClient(AppModule instance) {
    // If provideCurrentUserSource returns null, this throws a NullPointerException with the
    // message, so dependents fail here rather than later.
    return Preconditions.checkNotNull(instance.provideCurrentUserSource(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
