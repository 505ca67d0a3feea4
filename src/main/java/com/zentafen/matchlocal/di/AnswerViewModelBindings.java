package com.zentafen.matchlocal.di;

import com.zentafen.matchlocal.flows.edit.AnswerViewModel;

/**
 * Only declares Factory and Builder for AnswerViewModel; no members of its own.
 */
public abstract class AnswerViewModelBindings {
    public interface Factory extends dagger.android.AndroidInjector<AnswerViewModel> {
        public static abstract class Builder extends dagger.android.AndroidInjector.Builder<AnswerViewModel> {}
    }
}
