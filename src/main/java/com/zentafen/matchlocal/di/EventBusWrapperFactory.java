/*
 * Supplies EventBusWrapper to the dependency graph: get() calls provideInstance, which calls
 * proxyProvideAppService, which asks AppModule and checks the result. The static methods take a
 * module instance, so a value can be produced without building a factory.
 */
package com.zentafen.matchlocal.di;

import com.zentafen.matchlocal.appbase.EventBusWrapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for EventBusWrapper with no dependencies. Every get() calls the module's
 * provideEventBusWrapper again; nothing is cached here.
 */
@SuppressWarnings("ALL")
public final class EventBusWrapperFactory implements Factory<EventBusWrapper> {
  private final AppModule component;

  public EventBusWrapperFactory(AppModule component) {
    this.component = component;
  }

  @Override
  public EventBusWrapper get() {
    return provideInstance(component);
  }

  public static EventBusWrapper provideInstance(AppModule instance) {
    return proxyProvideAppService(instance);
  }

  public static EventBusWrapperFactory create(AppModule component) {
    return new EventBusWrapperFactory(component);
  }

  public static EventBusWrapper proxyProvideAppService(AppModule instance) {
    // A null from provideEventBusWrapper is turned into a NullPointerException here instead of
    // being handed to dependents.
    return Preconditions.checkNotNull(instance.provideEventBusWrapper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
