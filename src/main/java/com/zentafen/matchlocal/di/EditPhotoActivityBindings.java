/*
 * Declares an AndroidInjector Factory for EditPhotoActivity and its empty abstract Builder; the
 * class has no members of its own.
 */
package com.zentafen.matchlocal.di;

import com.zentafen.matchlocal.flows.newonboarding.profile.EditPhotoActivity;

public abstract class EditPhotoActivityBindings {
    public interface Factory extends dagger.android.AndroidInjector<EditPhotoActivity> {
        public static abstract class Builder extends dagger.android.AndroidInjector.Builder<EditPhotoActivity> {
        }
    }

}
