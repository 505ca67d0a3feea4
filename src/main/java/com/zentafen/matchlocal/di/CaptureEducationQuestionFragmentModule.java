/*
 * Groups an AndroidInjector type for CaptureEducationQuestionFragment with a nested abstract
 * builder that extends AndroidInjector.Builder for that same fragment.
 */
package com.zentafen.matchlocal.di;

import com.zentafen.matchlocal.flows.newonboarding.profilecapture.CaptureEducationQuestionFragment;

import dagger.android.AndroidInjector;

public abstract class CaptureEducationQuestionFragmentModule {
    public interface CaptureEducationQuestionFragmentBuilder extends AndroidInjector<CaptureEducationQuestionFragment> {

        abstract class CaptureEducationQuestionFragmentBuilderImpl extends AndroidInjector.Builder<CaptureEducationQuestionFragment> {
        }
    }
}
