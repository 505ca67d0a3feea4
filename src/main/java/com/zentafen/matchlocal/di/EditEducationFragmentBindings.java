package com.zentafen.matchlocal.di;

import com.zentafen.matchlocal.flows.edit.EducationEditFragment;

/**
 * Only declares Factory and Builder for EducationEditFragment; no members of its own.
 */
public abstract class EditEducationFragmentBindings {
    public interface Factory extends dagger.android.AndroidInjector<EducationEditFragment> {
        public static abstract class Builder extends dagger.android.AndroidInjector.Builder<EducationEditFragment> {}
    }
}
