package com.zentafen.matchlocal.di;

import com.zentafen.matchlocal.flows.edit.SeekGenderFragment;

/**
 * Only declares Factory and Builder for SeekGenderFragment; no members of its own.
 */
public abstract class SeekGenderFragmentBindings {
    public interface Factory extends dagger.android.AndroidInjector<SeekGenderFragment> {
        public static abstract class Builder extends dagger.android.AndroidInjector.Builder<SeekGenderFragment> {}
    }
}
