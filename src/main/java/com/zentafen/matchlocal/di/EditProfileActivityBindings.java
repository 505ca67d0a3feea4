/*
 * Declares an AndroidInjector Factory for EditProfileActivity and its empty abstract Builder; the
 * class has no other members.
 */
package com.zentafen.matchlocal.di;

import com.zentafen.matchlocal.flows.edit.EditProfileActivity;

public abstract class EditProfileActivityBindings {
    public interface Factory extends dagger.android.AndroidInjector<EditProfileActivity> {
        public static abstract class Builder extends dagger.android.AndroidInjector.Builder<EditProfileActivity> {
        }
    }
}
