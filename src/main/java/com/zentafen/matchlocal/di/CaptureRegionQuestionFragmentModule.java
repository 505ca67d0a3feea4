/*
 * Holds an AndroidInjector interface for CaptureRegionQuestionFragment and an abstract
 * AndroidInjector.Builder of the same type nested inside it.
 */
package com.zentafen.matchlocal.di;

import com.zentafen.matchlocal.flows.newonboarding.profilecapture.CaptureRegionQuestionFragment;

import dagger.android.AndroidInjector;

public abstract class CaptureRegionQuestionFragmentModule {
    public interface CaptureRegionQuestionFragmentBuilder extends AndroidInjector<CaptureRegionQuestionFragment> {

        abstract class CaptureRegionQuestionFragmentBuilderImpl extends AndroidInjector.Builder<CaptureRegionQuestionFragment> {
        }
    }
}
