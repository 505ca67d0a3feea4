package com.zentafen.matchlocal.di;

import com.zentafen.matchlocal.flows.edit.EditZipcodeFragment;

/**
 * Only declares Factory and Builder for EditZipcodeFragment; no members of its own.
 */
public abstract class EditZipcodeFragmentBindings {
    public interface Factory extends dagger.android.AndroidInjector<EditZipcodeFragment> {
        public static abstract class Builder extends dagger.android.AndroidInjector.Builder<EditZipcodeFragment> {}
    }
}
