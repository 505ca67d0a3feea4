/*
 * Supplies Tracker to the dependency graph: get() calls provideInstance, which calls
 * proxyProvideSessionService, which asks AppModule and checks the result. The static methods take
 * the module as an argument, so no factory instance is needed.
 */
package com.zentafen.matchlocal.di;

import com.zentafen.matchlocal.analytics.Tracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for Tracker with no dependencies. Every get() calls the module's
 * provideTracker anew; nothing is cached here.
 */
@SuppressWarnings("ALL")
public final class TrackerFactory implements Factory<Tracker> {
  private final AppModule component;

  public TrackerFactory(AppModule component) {
    this.component = component;
  }

  @Override
  public Tracker get() {
    return provideInstance(component);
  }

  public static Tracker provideInstance(AppModule instance) {
    return proxyProvideSessionService(instance);
  }

  public static TrackerFactory create(AppModule component) {
    return new TrackerFactory(component);
  }

  public static Tracker proxyProvideSessionService(AppModule instance) {
    // A null from provideTracker becomes a NullPointerException here, carrying this message.
    return Preconditions.checkNotNull(instance.provideTracker(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
