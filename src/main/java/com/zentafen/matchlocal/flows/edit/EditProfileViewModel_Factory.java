package com.zentafen.matchlocal.flows.edit;

import com.zentafen.matchlocal.repository.EditProfileRepository;

public final class EditProfileViewModel_Factory implements dagger.internal.Factory<EditProfileViewModel> {
  private final javax.inject.Provider<EditProfileRepository> provider;

  public EditProfileViewModel_Factory(javax.inject.Provider<EditProfileRepository> provider) {
    this.provider = provider;
  }

  /**
   * Each call builds a new EditProfileViewModel from provider.get(). No instance is cached.
   */
  public EditProfileViewModel get() {
    return provide(provider);
  }

  public static EditProfileViewModel provide(javax.inject.Provider<EditProfileRepository> provider) {
    return new EditProfileViewModel(provider.get());
  }

  /**
   * Only wraps the provider; nothing is built until get runs.
   */
  public static EditProfileViewModel_Factory create(javax.inject.Provider<EditProfileRepository> provider) {
    return new EditProfileViewModel_Factory(provider);
  }
}
