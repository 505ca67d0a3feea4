package com.zentafen.matchlocal.di;

import com.zentafen.matchlocal.flows.newonboarding.profile.NewOnboardingActivity;

/**
 * Only declares Factory and Builder for NewOnboardingActivity; no members of its own.
 */
public abstract class NewOnboardingActivityBindings {
    public interface Factory extends b.a.b_2<NewOnboardingActivity> {
        public static abstract class Builder extends b.a.b_2.a_2<NewOnboardingActivity> {
        }
    }

}
