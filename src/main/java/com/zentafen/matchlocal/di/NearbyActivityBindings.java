/*
 * Declares an AndroidInjector Factory for NearbyActivity and its empty abstract Builder, using the
 * imported AndroidInjector name.
 */
package com.zentafen.matchlocal.di;

import com.zentafen.matchlocal.flows.missedconnection.NearbyActivity;

import dagger.android.AndroidInjector;

public abstract class NearbyActivityBindings {
    public interface Factory extends AndroidInjector<NearbyActivity> {
        public static abstract class Builder extends AndroidInjector.Builder<NearbyActivity> {
        }
    }

}
