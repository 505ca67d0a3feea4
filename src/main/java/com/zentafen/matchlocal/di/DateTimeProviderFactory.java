/*
 * Supplies DateTimeProvider to the dependency graph: get() calls provideInstance, which calls
 * proxyProvideCoreService, which asks AppModule and checks the result. Because the static methods
 * take the module as an argument, callers can obtain a provider without constructing a factory.
 */
package com.zentafen.matchlocal.di;

import com.zentafen.matchlocal.time.DateTimeProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for DateTimeProvider with no dependencies. Every get() calls the module's
 * provideDateTimeProvider again; nothing is cached here.
 */
@SuppressWarnings("ALL")
public final class DateTimeProviderFactory implements Factory<DateTimeProvider> {
  private final AppModule component;

  public DateTimeProviderFactory(AppModule component) {
    this.component = component;
  }

  @Override
  public DateTimeProvider get() {
    return provideInstance(component);
  }

  public static DateTimeProvider provideInstance(AppModule instance) {
    return proxyProvideCoreService(instance);
  }

  public static DateTimeProviderFactory create(AppModule component) {
    return new DateTimeProviderFactory(component);
  }

  public static DateTimeProvider proxyProvideCoreService(AppModule instance) {
    // A null from provideDateTimeProvider stops here as a NullPointerException carrying this
    // message.
    return Preconditions.checkNotNull(instance.provideDateTimeProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
