package com.zentafen.matchlocal.di;

import com.zentafen.matchlocal.flows.newdiscover.NewDiscoverFragment;

import dagger.android.AndroidInjector;

/**
 * Only declares Factory and Builder for DiscoverFragment; no members of its own. The discover fragment it binds is NewDiscoverFragment.
 */
public abstract class NewDiscoverFragmentBindings {
    public interface Factory extends AndroidInjector<NewDiscoverFragment> {
        public static abstract class Builder extends AndroidInjector.Builder<NewDiscoverFragment> {
        }
    }

}
