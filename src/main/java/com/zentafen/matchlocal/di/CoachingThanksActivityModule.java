/*
 * Groups the CoachingThanksActivity injector interface with an abstract builder that extends
 * AndroidInjector.Builder for that activity.
 */
package com.zentafen.matchlocal.di;

import com.zentafen.matchlocal.flows.coaching.thanks.CoachingThanksActivity;

import dagger.android.AndroidInjector;

public abstract class CoachingThanksActivityModule {
    public interface CoachingThanksActivityBuilder extends AndroidInjector<CoachingThanksActivity> {

        abstract class CoachingThanksActivityBuilderImpl extends AndroidInjector.Builder<CoachingThanksActivity> {
        }
    }
}
