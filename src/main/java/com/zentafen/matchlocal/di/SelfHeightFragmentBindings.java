package com.zentafen.matchlocal.di;

import com.zentafen.matchlocal.flows.edit.SelfHeightFragment;

/**
 * Only declares Factory and Builder for SelfHeightFragment; no members of its own.
 */
public abstract class SelfHeightFragmentBindings {
    public interface Factory extends dagger.android.AndroidInjector<SelfHeightFragment> {
        public static abstract class Builder extends dagger.android.AndroidInjector.Builder<SelfHeightFragment> {}
    }
}
