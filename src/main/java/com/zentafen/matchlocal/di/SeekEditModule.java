package com.zentafen.matchlocal.di;

import com.zentafen.matchlocal.flows.edit.MultipleChoiceFragment;

import dagger.android.AndroidInjector;

/**
 * Declares the AndroidInjector for MultipleChoiceFragment. Its builder is seeded with that
 * fragment.
 */
public abstract class SeekEditModule {
    public interface SeekEditBuilder extends AndroidInjector<MultipleChoiceFragment> {

        abstract class SeekEditBuilderImpl extends AndroidInjector.Builder<MultipleChoiceFragment> {
        }
    }
}
