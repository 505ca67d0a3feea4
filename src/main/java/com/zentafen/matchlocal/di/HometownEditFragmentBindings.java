package com.zentafen.matchlocal.di;

import com.zentafen.matchlocal.flows.edit.HometownEditFragment;

/**
 * Only declares Factory and Builder for HometownEditFragment; no members of its own.
 */
public abstract class HometownEditFragmentBindings {
    public interface Factory extends dagger.android.AndroidInjector<HometownEditFragment> {
        public static abstract class Builder extends dagger.android.AndroidInjector.Builder<HometownEditFragment> {}
    }
}
