/*
 * Creates an EditProfileRepository through FeatureModule from a ProfileRepository taken from an
 * injected provider at each get(). Control runs get(), provideInstance, provideNonNull, then the
 * module, and a null from the module raises NullPointerException.
 */
package com.zentafen.matchlocal.di;

import com.zentafen.matchlocal.repository.EditProfileRepository;
import com.zentafen.matchlocal.features.api.ProfileRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class EditProfileRepositoryFactory implements Factory<EditProfileRepository> {
  private final FeatureModule module;

  /**
   * Queried on each get(), so the repository's source is whatever this provider yields at that
   * moment.
   */
  private final Provider<ProfileRepository> profileRepositoryProvider;

  public EditProfileRepositoryFactory(
      FeatureModule module, Provider<ProfileRepository> profileRepositoryProvider) {
    this.module = module;
    this.profileRepositoryProvider = profileRepositoryProvider;
  }

  @Override
  public EditProfileRepository get() {
    return provideInstance(module, profileRepositoryProvider);
  }

  public static EditProfileRepository provideInstance(
      FeatureModule module, Provider<ProfileRepository> profileRepositoryProvider) {
    return provideNonNull(module, profileRepositoryProvider.get());
  }

  public static EditProfileRepositoryFactory create(
      FeatureModule module, Provider<ProfileRepository> profileRepositoryProvider) {
    return new EditProfileRepositoryFactory(module, profileRepositoryProvider);
  }

  public static EditProfileRepository provideNonNull(
      FeatureModule module, ProfileRepository profileDataSource) {
    // provideEditProfileRepository constructs a new EditProfileRepository around exactly the
    // ProfileRepository given, without creating one itself.
    return Preconditions.checkNotNull(module.provideEditProfileRepository(profileDataSource), "Cannot return null from a non-@Nullable @Provides method");
  }
}
