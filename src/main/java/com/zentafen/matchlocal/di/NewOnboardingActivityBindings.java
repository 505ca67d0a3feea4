/*
 * Declares an AndroidInjector Factory for NewOnboardingActivity together with its empty abstract
 * Builder; the class has no other members.
 */
package com.zentafen.matchlocal.di;

import com.zentafen.matchlocal.flows.newonboarding.profile.NewOnboardingActivity;

public abstract class NewOnboardingActivityBindings {
    public interface Factory extends dagger.android.AndroidInjector<NewOnboardingActivity> {
        public static abstract class Builder extends dagger.android.AndroidInjector.Builder<NewOnboardingActivity> {
        }
    }

}
