package com.zentafen.matchlocal.di;

import com.zentafen.matchlocal.flows.edit.EditAdvancedSeekFragment;

/**
 * Only declares Factory and Builder for EditAdvancedSeekFragment; no members of its own.
 */
public abstract class EditAdvancedSeekFragmentBindings {
    public interface Factory extends dagger.android.AndroidInjector<EditAdvancedSeekFragment> {
        public static abstract class Builder extends dagger.android.AndroidInjector.Builder<EditAdvancedSeekFragment> {}
    }
}
