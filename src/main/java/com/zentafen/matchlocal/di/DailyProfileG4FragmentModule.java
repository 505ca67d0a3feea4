/*
 * Pairs an AndroidInjector for DailyProfileG4Fragment with an abstract AndroidInjector.Builder for
 * the same fragment type.
 */
package com.zentafen.matchlocal.di;

import com.zentafen.matchlocal.flows.dailymatches.DailyProfileG4Fragment;

import dagger.android.AndroidInjector;

public abstract class DailyProfileG4FragmentModule {
    public interface DailyProfileG4FragmentBuilder extends AndroidInjector<DailyProfileG4Fragment> {

        abstract class DailyProfileG4FragmentBuilderImpl extends AndroidInjector.Builder<DailyProfileG4Fragment> {
        }
    }
}
