/*
 * Supplies PreferenceStore to the dependency graph. get() passes the injected Context provider to
 * proxyProvideContextService, which resolves a Context and hands it to provideContextService. That
 * method calls AppModule and checks the result. The static methods let callers supply either a
 * Context provider or a ready Context.
 */
package com.zentafen.matchlocal.di;

import android.content.Context;

import com.zentafen.matchlocal.analytics.PreferenceStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for PreferenceStore. Every get() resolves a Context and calls the module's
 * providePreferenceStore again.
 */
@SuppressWarnings("ALL")
public final class PreferenceStoreFactory implements Factory<PreferenceStore> {
  private final AppModule component;

  private final Provider<Context> contextProvider;

  public PreferenceStoreFactory(AppModule component, Provider<Context> contextProvider) {
    this.component = component;
    this.contextProvider = contextProvider;
  }

  @Override
  public PreferenceStore get() {
    return proxyProvideContextService(component, contextProvider);
  }

  public static PreferenceStoreFactory create(AppModule component, Provider<Context> contextProvider) {
    return new PreferenceStoreFactory(component, contextProvider);
  }

  public static PreferenceStore proxyProvideContextService(AppModule instance, Provider<Context> contextProvider) {
    // The Context is resolved on each call, not at construction, so every get() sees whatever the
    // Context provider returns at that moment.
    return provideContextService(instance, contextProvider.get());
  }

  public static PreferenceStore provideContextService(AppModule instance, Context context) {
    // A null PreferenceStore from the module fails here as a NullPointerException carrying this
    // message.
    return Preconditions.checkNotNull(instance.providePreferenceStore(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
