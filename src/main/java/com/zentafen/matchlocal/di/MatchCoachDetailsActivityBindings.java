/*
 * Declares an AndroidInjector Factory for MatchCoachDetailsActivity together with its empty
 * abstract Builder; the class has no other members.
 */
package com.zentafen.matchlocal.di;

import com.zentafen.matchlocal.flows.coaching.bio.MatchCoachDetailsActivity;

public abstract class MatchCoachDetailsActivityBindings {
    public interface Factory extends dagger.android.AndroidInjector<MatchCoachDetailsActivity> {
        public static abstract class Builder extends dagger.android.AndroidInjector.Builder<MatchCoachDetailsActivity> {
        }
    }

}
