/*
 * Declares an AndroidInjector Factory for LandingActivity and its empty abstract Builder; the
 * class has no other members.
 */
package com.zentafen.matchlocal.di;

import com.zentafen.matchlocal.flows.landing.LandingActivity;

public abstract class LandingActivityBindings {
    public interface Factory extends dagger.android.AndroidInjector<LandingActivity> {
        public static abstract class Builder extends dagger.android.AndroidInjector.Builder<LandingActivity> {
        }
    }

}
