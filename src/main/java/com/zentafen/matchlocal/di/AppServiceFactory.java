package com.zentafen.matchlocal.di;

import com.zentafen.matchlocal.appbase.EventBusWrapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for EventBusWrapper with no dependencies. Every get() calls the module's
 * provideAppState again; nothing is cached here.
 */
@SuppressWarnings("ALL")
public final class AppServiceFactory implements Factory<EventBusWrapper> {
  private final AppModule component;

  public AppServiceFactory(AppModule component) {
    this.component = component;
  }

  @Override
  public EventBusWrapper get() {
    return provideInstance(component);
  }

  public static EventBusWrapper provideInstance(AppModule instance) {
    return proxyProvideAppService(instance);
  }

  public static AppServiceFactory create(AppModule component) {
    return new AppServiceFactory(component);
  }

  public static EventBusWrapper proxyProvideAppService(AppModule instance) {
    // A null result is rejected with NullPointerException.
    return Preconditions.checkNotNull(instance.provideAppState(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
