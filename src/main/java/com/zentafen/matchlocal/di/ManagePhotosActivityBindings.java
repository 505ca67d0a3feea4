/*
 * Declares an AndroidInjector Factory for ManagePhotosActivity together with its empty abstract
 * Builder; the class has no other members.
 */
package com.zentafen.matchlocal.di;

import com.zentafen.matchlocal.flows.edit.photos.ManagePhotosActivity;

public abstract class ManagePhotosActivityBindings {
    public interface Factory extends dagger.android.AndroidInjector<ManagePhotosActivity> {
        public static abstract class Builder extends dagger.android.AndroidInjector.Builder<ManagePhotosActivity> {
        }
    }


}
