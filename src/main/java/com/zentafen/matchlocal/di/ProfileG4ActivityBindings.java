/*
 * Declares an AndroidInjector Factory for ProfileG4Activity and its empty abstract Builder; the
 * class has no other members.
 */
package com.zentafen.matchlocal.di;

import com.zentafen.matchlocal.flows.profile.ProfileG4Activity;

public abstract class ProfileG4ActivityBindings {
    public interface Factory extends dagger.android.AndroidInjector<ProfileG4Activity> {
        public static abstract class Builder extends dagger.android.AndroidInjector.Builder<ProfileG4Activity> {
        }
    }
}
