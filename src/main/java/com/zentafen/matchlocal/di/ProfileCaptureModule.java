package com.zentafen.matchlocal.di;

import com.zentafen.matchlocal.flows.newonboarding.profilecapture.SourceQuestionFragment;

import dagger.android.AndroidInjector;

/**
 * Declares the AndroidInjector for SourceQuestionFragment. Its builder is seeded with that
 * fragment.
 */
public abstract class ProfileCaptureModule {
    public interface ProfileCaptureBuilder extends AndroidInjector<SourceQuestionFragment> {

        abstract class ProfileCaptureBuilderImpl extends AndroidInjector.Builder<SourceQuestionFragment> {
        }
    }
}
