/*
 * Declares a Dagger Android injector type for EditInterestsFragment, plus an abstract builder base
 * that produces one.
 */
package com.zentafen.matchlocal.di;

import com.zentafen.matchlocal.flows.edit.EditInterestsFragment;

import dagger.android.AndroidInjector;

public abstract class EditInterestsFragmentModule {
    public interface EditInterestsFragmentBuilder extends AndroidInjector<EditInterestsFragment> {

        /**
         * Abstract, so a subclass must implement build() before this builder can produce the
         * injector.
         */
        abstract class EditInterestsFragmentBuilderImpl extends AndroidInjector.Builder<EditInterestsFragment> {
        }
    }
}
