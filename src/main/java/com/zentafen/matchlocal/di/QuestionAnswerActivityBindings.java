/*
 * Declares an AndroidInjector Factory for QuestionAnswerActivity together with its empty abstract
 * Builder; the class has no other members.
 */
package com.zentafen.matchlocal.di;

import com.zentafen.matchlocal.flows.edit.QuestionAnswerActivity;

public abstract class QuestionAnswerActivityBindings {
    public interface Factory extends dagger.android.AndroidInjector<QuestionAnswerActivity> {
        public static abstract class Builder extends dagger.android.AndroidInjector.Builder<QuestionAnswerActivity> {
        }
    }


}
