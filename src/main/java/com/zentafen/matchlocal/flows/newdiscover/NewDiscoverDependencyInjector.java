/*
 * Stores the given MapViewModelFactory in the fragment's package-visible viewModelFactory field,
 * with no null check.
 */
package com.zentafen.matchlocal.flows.newdiscover;

import com.zentafen.matchlocal.di.MapViewModelFactory;

public final class NewDiscoverDependencyInjector {
    public static void setDependency(NewDiscoverFragment newDiscoverFragment, MapViewModelFactory mapViewModelFactory) {
        newDiscoverFragment.viewModelFactory = mapViewModelFactory;
    }
}
