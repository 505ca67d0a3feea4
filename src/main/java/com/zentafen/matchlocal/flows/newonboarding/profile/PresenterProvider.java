package com.zentafen.matchlocal.flows.newonboarding.profile;

/**
 * Provides new {@link EditPhotoViewModel} instances.
 */
public final class PresenterProvider implements dagger.internal.Factory {
    /**
     * One shared provider, but every get returns a new EditPhotoViewModel.
     */
    private static final PresenterProvider instance = new PresenterProvider();

    public EditPhotoViewModel get() {
        return provideInstance();
    }

    public static EditPhotoViewModel provideInstance() {
        return new EditPhotoViewModel();
    }

    public static PresenterProvider create() {
        return instance;
    }
}
