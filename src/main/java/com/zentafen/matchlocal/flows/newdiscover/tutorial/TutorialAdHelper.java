/*
 * Puts a view-model factory into a `DiscoverTutorialDialogFragment` by assigning its field
 * directly.
 */
package com.zentafen.matchlocal.flows.newdiscover.tutorial;

import com.zentafen.matchlocal.di.MapViewModelFactory;

public final class TutorialAdHelper {

    public static void setAd(DiscoverTutorialDialogFragment instance, MapViewModelFactory viewModelFactory) {
        // This writes the fragment's field directly, so the field must stay visible to this
        // package.
        instance.viewModelFactory = viewModelFactory;
    }
}
