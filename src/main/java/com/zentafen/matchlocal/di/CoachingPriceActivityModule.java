/*
 * Declares an AndroidInjector for CoachingPriceActivity, plus a nested abstract
 * AndroidInjector.Builder typed to the same activity.
 */
package com.zentafen.matchlocal.di;

import com.zentafen.matchlocal.flows.coaching.price.CoachingPriceActivity;

import dagger.android.AndroidInjector;

public abstract class CoachingPriceActivityModule {
    public interface CoachingPriceActivityBuilder extends AndroidInjector<CoachingPriceActivity> {

        abstract class CoachingPriceActivityBuilderImpl extends AndroidInjector.Builder<CoachingPriceActivity> {
        }
    }
}
