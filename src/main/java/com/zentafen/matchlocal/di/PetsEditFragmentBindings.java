package com.zentafen.matchlocal.di;

import com.zentafen.matchlocal.flows.edit.PetsEditFragment;

/**
 * Only declares Factory and Builder for PetsEditFragment; no members of its own.
 */
public abstract class PetsEditFragmentBindings {
    public interface Factory extends dagger.android.AndroidInjector<PetsEditFragment> {
        public static abstract class Builder extends dagger.android.AndroidInjector.Builder<PetsEditFragment> {}
    }
}
