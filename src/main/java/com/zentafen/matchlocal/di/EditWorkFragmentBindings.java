package com.zentafen.matchlocal.di;

import com.zentafen.matchlocal.flows.edit.WorkQuestionEditFragment;

/**
 * Only declares Factory and Builder for WorkQuestionEditFragment; no members of its own.
 */
public abstract class EditWorkFragmentBindings {
    public interface Factory extends dagger.android.AndroidInjector<WorkQuestionEditFragment> {
        public static abstract class Builder extends dagger.android.AndroidInjector.Builder<WorkQuestionEditFragment> {}
    }
}
