package com.zentafen.matchlocal.flows.edit;

import com.zentafen.matchlocal.repository.EditProfileRepository;

public final class ProfileProviderFactory implements b.b.c_2 {
  private final javax.a.a_2<EditProfileRepository> provider;

  public ProfileProviderFactory(javax.a.a_2<EditProfileRepository> provider) {
    this.provider = provider;
  }

  @Override
  public Object b() {
    return get();
  }

  /**
   * Each call builds a new EditProfileViewModel from provider.b(). No instance is cached.
   */
  public EditProfileViewModel get() {
    return provide(provider);
  }

  public static EditProfileViewModel provide(javax.a.a_2<EditProfileRepository> provider) {
    return new EditProfileViewModel(provider.b());
  }

  /**
   * Only wraps the provider; nothing is built until get or b runs.
   */
  public static ProfileProviderFactory create(javax.a.a_2<EditProfileRepository> provider) {
    return new ProfileProviderFactory(provider);
  }
}
