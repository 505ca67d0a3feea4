/*
 * Sets the viewModelFactory field of a DailyProfileG4Fragment from outside, which needs that field
 * to be visible within this package.
 */
package com.zentafen.matchlocal.flows.dailymatches;

import androidx.lifecycle.ViewModelProvider;

public final class DailyProfileG4FragmentInjector {
    public static void injectViewModelFactory(DailyProfileG4Fragment instance,
                                              ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
