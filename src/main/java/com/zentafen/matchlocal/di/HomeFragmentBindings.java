/*
 * Declares an AndroidInjector Factory for HomeFragment and its empty abstract Builder; the class
 * has no other members.
 */
package com.zentafen.matchlocal.di;

import com.zentafen.matchlocal.flows.landing.HomeFragment;

public abstract class HomeFragmentBindings {
    public interface Factory extends dagger.android.AndroidInjector<HomeFragment> {
        public static abstract class Builder extends dagger.android.AndroidInjector.Builder<HomeFragment> {
        }
    }

}
