/*
 * Declares the AndroidInjector for SourceQuestionFragment and nests an abstract
 * AndroidInjector.Builder for that same fragment type.
 */
package com.zentafen.matchlocal.di;

import com.zentafen.matchlocal.flows.newonboarding.profilecapture.SourceQuestionFragment;

import dagger.android.AndroidInjector;

public abstract class SourceQuestionFragmentModule {
    public interface SourceQuestionFragmentBuilder extends AndroidInjector<SourceQuestionFragment> {

        abstract class SourceQuestionFragmentBuilderImpl extends AndroidInjector.Builder<SourceQuestionFragment> {
        }
    }
}
