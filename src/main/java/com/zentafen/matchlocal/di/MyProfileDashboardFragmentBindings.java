/*
 * Declares an AndroidInjector Factory for MyProfileDashboardFragment together with its empty
 * abstract Builder; the class has no other members.
 */
package com.zentafen.matchlocal.di;

import com.zentafen.matchlocal.flows.me.MyProfileDashboardFragment;

public abstract class MyProfileDashboardFragmentBindings {
    public interface Factory extends dagger.android.AndroidInjector<MyProfileDashboardFragment> {
        public static abstract class Builder extends dagger.android.AndroidInjector.Builder<MyProfileDashboardFragment> {
        }
    }

}
