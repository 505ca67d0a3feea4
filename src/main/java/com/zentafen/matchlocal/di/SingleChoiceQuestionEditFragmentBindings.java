package com.zentafen.matchlocal.di;

import com.zentafen.matchlocal.flows.edit.SingleChoiceQuestionEditFragment;

/**
 * Only declares Factory and Builder for SingleChoiceQuestionEditFragment; no members of its own.
 */
public abstract class SingleChoiceQuestionEditFragmentBindings {
    public interface Factory extends dagger.android.AndroidInjector<SingleChoiceQuestionEditFragment> {
        public static abstract class Builder extends dagger.android.AndroidInjector.Builder<SingleChoiceQuestionEditFragment> {}
    }
}
