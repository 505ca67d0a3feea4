/*
 * Holds the EditEssaysFragment injector interface and a nested abstract builder that extends
 * AndroidInjector.Builder.
 */
package com.zentafen.matchlocal.di;

import com.zentafen.matchlocal.flows.edit.essay.EditEssaysFragment;

import dagger.android.AndroidInjector;

public abstract class EditEssaysFragmentModule {
    public interface EditEssaysFragmentBuilder extends AndroidInjector<EditEssaysFragment> {

        abstract class EditEssaysFragmentBuilderImpl extends AndroidInjector.Builder<EditEssaysFragment> {
        }
    }
}
