/*
 * Assigns injected dependencies directly to NewOnboardingActivity fields: one method stores the
 * view model factory, and the other stores the SpecialOfferHandler as the activity's
 * completionCallback.
 */
package com.zentafen.matchlocal.flows.newonboarding.profile;

import androidx.lifecycle.ViewModelProvider;

import com.zentafen.matchlocal.appbase.SpecialOfferHandler;

/**
 * Sets injected dependencies on {@link NewOnboardingActivity}.
 */
public final class NewOnboardingActivityInjector {
    public static void injectViewModelFactory(NewOnboardingActivity activity, ViewModelProvider.Factory factory) {
        activity.viewModelFactory = factory;
    }

    public static void injectAppBase(NewOnboardingActivity activity, SpecialOfferHandler appBase) {
        activity.completionCallback = appBase;
    }
}
