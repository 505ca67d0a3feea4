package com.zentafen.matchlocal.di;

import com.zentafen.matchlocal.flows.edit.EditFirstNameFragment;

/**
 * Only declares Factory and Builder for EditFirstNameFragment; no members of its own.
 */
public abstract class EditFirstNameFragmentBindings {
    public interface Factory extends dagger.android.AndroidInjector<EditFirstNameFragment> {
        public static abstract class Builder extends dagger.android.AndroidInjector.Builder<EditFirstNameFragment> {}
    }
}
