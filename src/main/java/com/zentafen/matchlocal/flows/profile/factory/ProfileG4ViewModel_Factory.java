/*
 * Supplies ProfileG4ViewModel objects for Dagger. Both get and provideViewModel go through
 * newInstance, which takes a repository from the provider and builds a new view model on every
 * call.
 */
package com.zentafen.matchlocal.flows.profile.factory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileG4ViewModel_Factory implements Factory {
    private final Provider<ProfileG4Repository> provider;

    @Override
    public Object get() {
        return provideViewModel();
    }

    public ProfileG4ViewModel_Factory(Provider<ProfileG4Repository> provider) {
        this.provider = provider;
    }

    public ProfileG4ViewModel provideViewModel() {
        return newInstance(this.provider);
    }

    public static ProfileG4ViewModel newInstance(Provider<ProfileG4Repository> provider) {
        return new ProfileG4ViewModel(provider.get());
    }

    /**
     * Static entry point that wraps the given provider in a new factory instance.
     */
    public static ProfileG4ViewModel_Factory create(Provider<ProfileG4Repository> provider) {
        return new ProfileG4ViewModel_Factory(provider);
    }
}
