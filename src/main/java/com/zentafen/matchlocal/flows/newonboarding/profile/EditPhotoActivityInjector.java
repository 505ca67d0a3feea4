package com.zentafen.matchlocal.flows.newonboarding.profile;

import com.zentafen.matchlocal.di.MapViewModelFactory;

/**
 * Sets injected dependencies on {@link EditPhotoActivity}.
 */
public final class EditPhotoActivityInjector {
    /**
     * Sets the view model factory of the given activity.
     * @param activity The EditPhotoActivity to modify
     * @param presenter The factory to set
     */
    public static void injectPresenter(final EditPhotoActivity activity, final MapViewModelFactory presenter) {
        // Overwrites any factory already set, and null is stored as given.
        activity.viewModelFactory = presenter;
    }
}
