/*
 * Declares an AndroidInjector Factory for EditSeekAnswersActivity together with its empty abstract
 * Builder; the class has no other members.
 */
package com.zentafen.matchlocal.di;

import com.zentafen.matchlocal.flows.edit.seek.EditSeekAnswersActivity;

public abstract class EditSeekAnswersActivityBindings {
    public interface Factory extends dagger.android.AndroidInjector<EditSeekAnswersActivity> {
        public static abstract class Builder extends dagger.android.AndroidInjector.Builder<EditSeekAnswersActivity> {
        }
    }
}
