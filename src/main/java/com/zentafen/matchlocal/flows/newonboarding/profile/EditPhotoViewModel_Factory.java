/*
 * Supplies EditPhotoViewModel instances for dependency injection: create() always returns one
 * shared factory, while get() and provideInstance() each build a new view model with no arguments
 * on every call.
 */
package com.zentafen.matchlocal.flows.newonboarding.profile;

/**
 * Provides new {@link EditPhotoViewModel} instances.
 */
public final class EditPhotoViewModel_Factory implements dagger.internal.Factory {
    private static final EditPhotoViewModel_Factory instance = new EditPhotoViewModel_Factory();

    public EditPhotoViewModel get() {
        return provideInstance();
    }

    public static EditPhotoViewModel provideInstance() {
        return new EditPhotoViewModel();
    }

    public static EditPhotoViewModel_Factory create() {
        return instance;
    }
}
