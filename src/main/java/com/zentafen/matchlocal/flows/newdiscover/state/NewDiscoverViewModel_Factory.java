/*
 * Creates a NewDiscoverViewModel from three providers: repository, tooltip helper and application.
 * The instance method get delegates to create, which passes the stored providers to the static
 * newInstance. Only newInstance reads the providers and calls the constructor, so every get builds
 * a new ViewModel. createFactory is a static shortcut for the constructor.
 */
package com.zentafen.matchlocal.flows.newdiscover.state;

import com.zentafen.matchlocal.appbase.MatchApplication;

public final class NewDiscoverViewModel_Factory implements dagger.internal.Factory {

    /**
     * Providers are stored instead of instances, so their values are resolved only when create
     * runs.
     */
    private final javax.inject.Provider<NewDiscoverRepository> repositoryProvider;
    private final javax.inject.Provider<SearchTooltipHelper> tooltipHelperProvider;
    private final javax.inject.Provider<MatchApplication> appProvider;

    @Override
    public Object get() {
        return create();
    }

    public NewDiscoverViewModel_Factory(javax.inject.Provider<NewDiscoverRepository> repositoryProvider,
                                     javax.inject.Provider<SearchTooltipHelper> tooltipHelperProvider,
                                     javax.inject.Provider<MatchApplication> appProvider) {
        this.repositoryProvider = repositoryProvider;
        this.tooltipHelperProvider = tooltipHelperProvider;
        this.appProvider = appProvider;
    }

    public NewDiscoverViewModel create() {
        return newInstance(this.repositoryProvider, this.tooltipHelperProvider, this.appProvider);
    }

    public static NewDiscoverViewModel newInstance(javax.inject.Provider<NewDiscoverRepository> repositoryProvider,
                                                   javax.inject.Provider<SearchTooltipHelper> tooltipHelperProvider,
                                                   javax.inject.Provider<MatchApplication> appProvider) {
        // Providers are read in argument order; if any get throws, no ViewModel is built.
        return new NewDiscoverViewModel(repositoryProvider.get(), tooltipHelperProvider.get(), appProvider.get());
    }

    public static NewDiscoverViewModel_Factory createFactory(javax.inject.Provider<NewDiscoverRepository> repositoryProvider,
                                                          javax.inject.Provider<SearchTooltipHelper> tooltipHelperProvider,
                                                          javax.inject.Provider<MatchApplication> appProvider) {
        return new NewDiscoverViewModel_Factory(repositoryProvider,
                tooltipHelperProvider, appProvider);
    }
}
