/*
 * Declares an AndroidInjector Factory for EditInterestsFragment and its abstract Builder; the
 * class adds no members of its own.
 */
package com.zentafen.matchlocal.di;

import com.zentafen.matchlocal.flows.edit.EditInterestsFragment;

public abstract class EditInterestsFragmentBindings {
    public interface Factory extends dagger.android.AndroidInjector<EditInterestsFragment> {
        public static abstract class Builder extends dagger.android.AndroidInjector.Builder<EditInterestsFragment> {}
    }
}
