package com.zentafen.matchlocal.di;

import com.zentafen.matchlocal.flows.edit.MultipleChoiceFragment;

import dagger.android.AndroidInjector;

/**
 * Declares the AndroidInjector for MultipleChoiceFragment. Its builder is seeded with that
 * fragment.
 */
public abstract class MultipleChoiceFragmentModule {
    public interface MultipleChoiceFragmentBuilder extends AndroidInjector<MultipleChoiceFragment> {

        abstract class MultipleChoiceFragmentBuilderImpl extends AndroidInjector.Builder<MultipleChoiceFragment> {
        }
    }
}
