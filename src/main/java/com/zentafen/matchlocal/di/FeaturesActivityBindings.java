/*
 * Declares an AndroidInjector Factory for FeaturesActivity and its empty abstract Builder; the
 * class has no other members.
 */
package com.zentafen.matchlocal.di;

import com.zentafen.matchlocal.flows.experiment.v2.FeaturesActivity;

public abstract class FeaturesActivityBindings {
    public interface Factory extends dagger.android.AndroidInjector<FeaturesActivity> {
        public static abstract class Builder extends dagger.android.AndroidInjector.Builder<FeaturesActivity> {
        }
    }
}
