/*
 * Copies a ViewModelProvider.Factory into a DailyMatchesFragment's viewModelFactory field.
 */
package com.zentafen.matchlocal.flows.dailymatches;

import androidx.lifecycle.ViewModelProvider;

public final class DailyMatchesInjector {

    public static void injectViewModelFactory(DailyMatchesFragment target, ViewModelProvider.Factory viewModelFactory) {
        target.viewModelFactory = viewModelFactory;
    }
}
