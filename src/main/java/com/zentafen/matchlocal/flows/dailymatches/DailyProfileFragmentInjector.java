/*
 * Sets the viewModelFactory field of a DailyProfileFragment from outside, which needs that field
 * to be visible within this package.
 */
package com.zentafen.matchlocal.flows.dailymatches;

import androidx.lifecycle.ViewModelProvider;

public final class DailyProfileFragmentInjector {
    public static void injectViewModelFactory(DailyProfileFragment instance,
                                              ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
