/*
 * Writes the given ViewModelProvider.Factory straight into the activity's viewModelFactory field,
 * which must be reachable from this package.
 */
package com.zentafen.matchlocal.flows.profile;

import androidx.lifecycle.ViewModelProvider;

public final class ProfileG4ActivityInjector {
    public static void injectViewModelFactory(ProfileG4Activity activity, ViewModelProvider.Factory factory) {
        activity.viewModelFactory = factory;
    }
}
