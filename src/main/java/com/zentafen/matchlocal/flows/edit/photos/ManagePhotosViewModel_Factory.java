package com.zentafen.matchlocal.flows.edit.photos;

import com.zentafen.matchlocal.repository.ManagePhotosRepository;

public final class ManagePhotosViewModel_Factory implements dagger.internal.Factory<ManagePhotosViewModel> {
  private final javax.inject.Provider<ManagePhotosRepository> provider;

  public ManagePhotosViewModel_Factory(javax.inject.Provider<ManagePhotosRepository> provider) {
    this.provider = provider;
  }

  /**
   * Each call builds a new ManagePhotosViewModel from provider.get(). No instance is cached.
   */
  public ManagePhotosViewModel get() {
    return provide(provider);
  }

  public static ManagePhotosViewModel provide(javax.inject.Provider<ManagePhotosRepository> provider) {
    return new ManagePhotosViewModel(provider.get());
  }

  /**
   * Only wraps the provider; nothing is built until get runs.
   */
  public static ManagePhotosViewModel_Factory create(javax.inject.Provider<ManagePhotosRepository> provider) {
    return new ManagePhotosViewModel_Factory(provider);
  }
}
