/*
 * Supplies the application Context to the dependency graph: get() asks the injected provider for a
 * MatchApplication on every call and passes it to AppModule's provideApplicationContext. The
 * static create builds the factory, and the two static provide methods run the same lookup from a
 * module instance without needing a factory.
 */
package com.zentafen.matchlocal.di;

import android.content.Context;

import com.zentafen.matchlocal.appbase.MatchApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("ALL")
public final class ApplicationContextFactory implements Factory<Context> {
  private final AppModule component;

  private final Provider<MatchApplication> applicationProvider;

  public ApplicationContextFactory(AppModule component, Provider<MatchApplication> applicationProvider) {
    this.component = component;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Context get() {
    return proxyProvideContext(component, applicationProvider);
  }

  public static ApplicationContextFactory create(AppModule component, Provider<MatchApplication> applicationProvider) {
    return new ApplicationContextFactory(component, applicationProvider);
  }

  public static Context proxyProvideContext(AppModule instance, Provider<MatchApplication> applicationProvider) {
    return provideContext(instance, applicationProvider.get());
  }

  public static Context provideContext(AppModule instance, MatchApplication application) {
    // If the module returns null, checkNotNull throws a NullPointerException with this message, so
    // dependents never receive a null Context.
    return Preconditions.checkNotNull(instance.provideApplicationContext(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
