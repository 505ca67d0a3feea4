package com.zentafen.matchlocal.di;

import com.zentafen.matchlocal.flows.edit.seek.EditSeekHeightFragment;

/**
 * Only declares Factory and Builder for EditSeekHeightFragment; no members of its own.
 */
public abstract class EditSeekHeightFragmentBindings {
    public interface Factory extends dagger.android.AndroidInjector<EditSeekHeightFragment> {
        public static abstract class Builder extends dagger.android.AndroidInjector.Builder<EditSeekHeightFragment> {}
    }
}
