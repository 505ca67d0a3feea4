/*
 * Supplies RealmManager to the dependency graph: get() calls provideInstance, which calls
 * proxyProvideAppRepository, which asks AppModule and checks the result. The static methods accept
 * a module directly, so callers need no factory instance.
 */
package com.zentafen.matchlocal.di;

import com.zentafen.matchlocal.appbase.RealmManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for RealmManager with no dependencies. Every get() calls the module's
 * provideRealmManager again; nothing is cached here.
 */
@SuppressWarnings("ALL")
public final class RealmManagerFactory implements Factory<RealmManager> {
  private final AppModule component;

  public RealmManagerFactory(AppModule component) {
    this.component = component;
  }

  @Override
  public RealmManager get() {
    return provideInstance(component);
  }

  public static RealmManager provideInstance(AppModule instance) {
    return proxyProvideAppRepository(instance);
  }

  public static RealmManagerFactory create(AppModule component) {
    return new RealmManagerFactory(component);
  }

  public static RealmManager proxyProvideAppRepository(AppModule instance) {
    // If provideRealmManager returns null, checkNotNull throws a NullPointerException with this
    // message.
    return Preconditions.checkNotNull(instance.provideRealmManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
