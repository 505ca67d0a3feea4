/*
 * Declares an AndroidInjector Factory for MyProfileG4Activity and its empty abstract Builder; the
 * class has no other members.
 */
package com.zentafen.matchlocal.di;

import com.zentafen.matchlocal.flows.myprofile.MyProfileG4Activity;

public abstract class MyProfileG4ActivityBindings {
    public interface Factory extends dagger.android.AndroidInjector<MyProfileG4Activity> {

        public static abstract class Builder extends dagger.android.AndroidInjector.Builder<MyProfileG4Activity> {
        }
    }
}
