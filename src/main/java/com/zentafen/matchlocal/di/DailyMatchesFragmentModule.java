/*
 * Declares the AndroidInjector for DailyMatchesFragment and nests an abstract
 * AndroidInjector.Builder typed to that fragment.
 */
package com.zentafen.matchlocal.di;

import com.zentafen.matchlocal.flows.dailymatches.DailyMatchesFragment;

import dagger.android.AndroidInjector;

public abstract class DailyMatchesFragmentModule {
    public interface DailyMatchesFragmentBuilder extends AndroidInjector<DailyMatchesFragment> {

        abstract class DailyMatchesFragmentBuilderImpl extends AndroidInjector.Builder<DailyMatchesFragment> {
        }
    }
}
