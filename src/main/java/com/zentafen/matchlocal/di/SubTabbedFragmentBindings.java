/*
 * Declares an AndroidInjector Factory for SubTabbedFragment and its empty abstract Builder; the
 * class has no other members.
 */
package com.zentafen.matchlocal.di;

import com.zentafen.matchlocal.flows.messaging.list.SubTabbedFragment;

public abstract class SubTabbedFragmentBindings {
    public interface Factory extends dagger.android.AndroidInjector<SubTabbedFragment> {
        public static abstract class Builder extends dagger.android.AndroidInjector.Builder<SubTabbedFragment> {
        }
    }

}
