package com.zentafen.matchlocal.flows.dailymatches;

import androidx.lifecycle.y;

public final class DailyProfileG4FragmentInjector {
    /**
     * Assigns the factory straight to the fragment's package-visible field.
     */
    public static void injectViewModelFactory(DailyProfileG4Fragment instance,
                                              y.b_2 viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
