/*
 * Declares an AndroidInjector Factory for EditSeekingProfileActivity together with its empty
 * abstract Builder; the class has no other members.
 */
package com.zentafen.matchlocal.di;

import com.zentafen.matchlocal.flows.edit.EditSeekingProfileActivity;

public abstract class EditSeekingProfileActivityBindings {
    public interface Factory extends dagger.android.AndroidInjector<EditSeekingProfileActivity> {
        public static abstract class Builder extends dagger.android.AndroidInjector.Builder<EditSeekingProfileActivity> {
        }
    }
}
