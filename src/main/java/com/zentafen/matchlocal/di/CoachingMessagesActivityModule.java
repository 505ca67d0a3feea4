/*
 * Wraps the injector interface for CoachingMessagesActivity together with its abstract builder,
 * which extends AndroidInjector.Builder for that activity.
 */
package com.zentafen.matchlocal.di;

import com.zentafen.matchlocal.flows.coaching.messages.CoachingMessagesActivity;

import dagger.android.AndroidInjector;

public abstract class CoachingMessagesActivityModule {
    public interface CoachingMessagesActivityBuilder extends AndroidInjector<CoachingMessagesActivity> {

        abstract class CoachingMessagesActivityBuilderImpl extends AndroidInjector.Builder<CoachingMessagesActivity> {
        }
    }
}
