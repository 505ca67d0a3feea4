/*
 * Builds a ProfileViewModel from a ProfileG4Repository taken from the provider on each request;
 * get, createViewModel and newInstance all end in the same constructor call, and createFactory
 * only wraps a provider.
 */
package com.zentafen.matchlocal.flows.myprofile;

import com.zentafen.matchlocal.flows.profile.factory.ProfileG4Repository;

public final class MyProfileViewModelFactory implements dagger.internal.Factory {

    private final javax.inject.Provider<ProfileG4Repository> provider;

    @Override
    public Object get() {
        return createViewModel();
    }

    public MyProfileViewModelFactory(javax.inject.Provider<ProfileG4Repository> provider) {
        this.provider = provider;
    }

    public ProfileViewModel createViewModel() {
        return newInstance(this.provider);
    }

    public static ProfileViewModel newInstance(javax.inject.Provider<ProfileG4Repository> provider) {
        // provider.get() runs on every call, so each ViewModel receives whatever instance the
        // provider returns at that moment.
        return new ProfileViewModel(provider.get());
    }

    public static MyProfileViewModelFactory createFactory(javax.inject.Provider<ProfileG4Repository> provider) {
        return new MyProfileViewModelFactory(provider);
    }
}
