package com.zentafen.matchlocal.di;

import com.zentafen.matchlocal.flows.edit.SingleChoiceQuestionFragment2;

/**
 * Only declares Factory and Builder for SingleChoiceQuestionFragment2; no members of its own.
 */
public abstract class EditReligionFragmentBindings {
    public interface Factory extends dagger.android.AndroidInjector<SingleChoiceQuestionFragment2> {
        public static abstract class Builder extends dagger.android.AndroidInjector.Builder<SingleChoiceQuestionFragment2> {}
    }
}
