package com.zentafen.matchlocal.flows.edit.photos;

import com.zentafen.matchlocal.repository.ManagePhotosRepository;

public final class PhotoCollectionFactory implements b.b.c_2 {
  private final javax.a.a_2<ManagePhotosRepository> provider;

  public PhotoCollectionFactory(javax.a.a_2<ManagePhotosRepository> provider) {
    this.provider = provider;
  }

  @Override
  public Object b() {
    return get();
  }

  /**
   * Each call builds a new ManagePhotosViewModel from provider.b(). No instance is cached.
   */
  public ManagePhotosViewModel get() {
    return provide(provider);
  }

  public static ManagePhotosViewModel provide(javax.a.a_2<ManagePhotosRepository> provider) {
    return new ManagePhotosViewModel(provider.b());
  }

  /**
   * Only wraps the provider; nothing is built until get or b runs.
   */
  public static PhotoCollectionFactory create(javax.a.a_2<ManagePhotosRepository> provider) {
    return new PhotoCollectionFactory(provider);
  }
}
