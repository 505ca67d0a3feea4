/*
 * Declares the AndroidInjector for EssayPickerFragment and a nested abstract builder typed to that
 * fragment.
 */
package com.zentafen.matchlocal.di;

import com.zentafen.matchlocal.flows.edit.essay.EssayPickerFragment;

import dagger.android.AndroidInjector;

public abstract class EssayPickerFragmentModule {
    public interface EssayPickerFragmentBuilder extends AndroidInjector<EssayPickerFragment> {

        abstract class EssayPickerFragmentBuilderImpl extends AndroidInjector.Builder<EssayPickerFragment> {
        }
    }
}
