/*
 * Holds the injector interface for DailyProfileFragment and its nested abstract builder extending
 * AndroidInjector.Builder.
 */
package com.zentafen.matchlocal.di;

import com.zentafen.matchlocal.flows.dailymatches.DailyProfileFragment;

import dagger.android.AndroidInjector;

public abstract class DailyProfileFragmentModule {
    public interface DailyProfileFragmentBuilder extends AndroidInjector<DailyProfileFragment> {

        abstract class DailyProfileFragmentBuilderImpl extends AndroidInjector.Builder<DailyProfileFragment> {
        }
    }
}
