package com.zentafen.matchlocal.di;

import com.zentafen.matchlocal.flows.edit.ProfileEditFragment;

/**
 * Only declares Factory and Builder for ProfileEditFragment; no members of its own.
 */
public abstract class EditProfileFragmentBindings {
    public interface Factory extends dagger.android.AndroidInjector<ProfileEditFragment> {
        public static abstract class Builder extends dagger.android.AndroidInjector.Builder<ProfileEditFragment> {
        }
    }
}
