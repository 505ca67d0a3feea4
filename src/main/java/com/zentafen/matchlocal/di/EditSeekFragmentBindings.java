package com.zentafen.matchlocal.di;

import com.zentafen.matchlocal.flows.edit.seek.SeekEditProfileFragment;

/**
 * Only declares Factory and Builder for SeekEditProfileFragment; no members of its own.
 */
public abstract class EditSeekFragmentBindings {
    public interface Factory extends dagger.android.AndroidInjector<SeekEditProfileFragment> {
        public static abstract class Builder extends dagger.android.AndroidInjector.Builder<SeekEditProfileFragment> {}
    }
}
