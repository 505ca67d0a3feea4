package com.zentafen.matchlocal.di;

import com.zentafen.matchlocal.flows.edit.EditInterestsFragment;

import dagger.android.AndroidInjector;

/**
 * Declares the AndroidInjector for EditInterestsFragment. Its builder is seeded with it.
 */
public abstract class EditModule {
    public interface EditBuilder extends AndroidInjector<EditInterestsFragment> {

        abstract class EditBuilderImpl extends AndroidInjector.Builder<EditInterestsFragment> {
        }
    }
}
