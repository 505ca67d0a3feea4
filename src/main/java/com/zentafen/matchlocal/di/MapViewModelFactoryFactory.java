/*
 * Builds a MapViewModelFactory for the dependency graph. get() reads the provider map and wraps it
 * in a new MapViewModelFactory on every call. The static create and newMapViewModelFactory let
 * callers build either the factory or a single instance without holding one.
 */
package com.zentafen.matchlocal.di;

import androidx.lifecycle.ViewModel;

import java.util.Map;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("ALL")
public final class MapViewModelFactoryFactory implements Factory<MapViewModelFactory> {
  private final Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> provider;

  public MapViewModelFactoryFactory(Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> provider) {
    this.provider = provider;
  }

  @Override
  public MapViewModelFactory get() {
    return newMapViewModelFactory(provider);
  }

  public static MapViewModelFactoryFactory create(Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> provider) {
    return new MapViewModelFactoryFactory(provider);
  }

  public static MapViewModelFactory newMapViewModelFactory(Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> provider) {
    // The map is fetched once here, and the new factory keeps that same reference for its whole
    // lifetime.
    return new MapViewModelFactory(provider.get());
  }
}
