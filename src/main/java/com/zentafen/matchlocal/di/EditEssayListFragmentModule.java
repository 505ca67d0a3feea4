/*
 * Groups an AndroidInjector for EditEssayListFragment with a nested abstract
 * AndroidInjector.Builder of the same type.
 */
package com.zentafen.matchlocal.di;

import com.zentafen.matchlocal.flows.edit.essay.EditEssayListFragment;

import dagger.android.AndroidInjector;

public abstract class EditEssayListFragmentModule {
    public interface EditEssayListFragmentBuilder extends AndroidInjector<EditEssayListFragment> {

        abstract class EditEssayListFragmentBuilderImpl extends AndroidInjector.Builder<EditEssayListFragment> {
        }
    }
}
