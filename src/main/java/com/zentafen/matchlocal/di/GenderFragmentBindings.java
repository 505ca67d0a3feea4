package com.zentafen.matchlocal.di;

import com.zentafen.matchlocal.flows.edit.GenderFragment;

/**
 * Only declares Factory and Builder for GenderFragment; no members of its own.
 */
public abstract class GenderFragmentBindings {
    public interface Factory extends dagger.android.AndroidInjector<GenderFragment> {
        public static abstract class Builder extends dagger.android.AndroidInjector.Builder<GenderFragment> {}
    }
}
