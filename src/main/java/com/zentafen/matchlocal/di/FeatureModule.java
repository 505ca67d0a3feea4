/*
 * Defines how the feature-level repositories, data sources and helpers are constructed; every
 * method returns a newly created object on each call. Most methods come in pairs. A no-argument
 * method builds a leaf such as a data source, and a one-argument method wraps a value of that type
 * in its repository. The caller supplies that wrapped value, and the method does not fetch it
 * internally. The class keeps no fields, so calls share no state and may come in any order.
 */
package com.zentafen.matchlocal.di;

import com.zentafen.android.networklib.http.MatchClient;
import com.zentafen.matchlocal.analytics.PreferenceStore;
import com.zentafen.matchlocal.flows.coaching.CoachingRepository;
import com.zentafen.matchlocal.flows.newdiscover.state.NewDiscoverRepository;
import com.zentafen.matchlocal.flows.newdiscover.state.SearchTooltipHelper;
import com.zentafen.matchlocal.flows.newdiscover.boostcallbacks.BoostStatusCallbacks;
import com.zentafen.matchlocal.flows.profile.factory.ProfileG4Repository;
import com.zentafen.matchlocal.flows.profile.datasource.ProfileG4DataSource;
import com.zentafen.matchlocal.flows.subscriptionbenefits.BenefitsRemoteSource;
import com.zentafen.matchlocal.flows.subscriptionbenefits.SubscriptionBenefitsRepository;
import com.zentafen.matchlocal.repository.EditProfileRepository;
import com.zentafen.matchlocal.repository.ManagePhotosRepository;
import com.zentafen.matchlocal.repository.PhotoViewModel;
import com.zentafen.matchlocal.features.api.PhotoRepository;
import com.zentafen.matchlocal.features.api.UserPhotosRepository;
import com.zentafen.matchlocal.features.api.ProfileRepository;
import com.zentafen.matchlocal.time.DateTimeProvider;

/**
 * No fields and only the default constructor, so one instance can serve every factory that holds
 * it.
 */
public class FeatureModule {

    public PhotoRepository providePhotoRepository() {
        return new PhotoRepository();
    }

    /**
     * Wraps exactly the PhotoRepository passed in and never calls providePhotoRepository itself.
     */
    public PhotoViewModel providePhotoViewModel(PhotoRepository photoRepository) {
        return new PhotoViewModel(photoRepository);
    }

    public ProfileRepository provideProfileRepository() {
        return new ProfileRepository();
    }

    /**
     * Uses the ProfileRepository it is given; calling provideProfileRepository separately would
     * yield a different instance from any already handed out.
     */
    public EditProfileRepository provideEditProfileRepository(ProfileRepository profileRepository) {
        return new EditProfileRepository(profileRepository);
    }

    public UserPhotosRepository provideUserPhotosRepository () {
        return new UserPhotosRepository();
    }

    /**
     * Two ManagePhotosRepository objects wrap the same source only if the caller passes the same
     * UserPhotosRepository instance to both.
     */
    public ManagePhotosRepository provideManagePhotosRepository(UserPhotosRepository userPhotosRepository) {
        return new ManagePhotosRepository(userPhotosRepository);
    }

    public ProfileG4DataSource provideProfileG4DataSource () {
        return new ProfileG4DataSource();
    }

    public ProfileG4Repository provideProfileG4Repository(ProfileG4DataSource profileG4DataSource) {
        return new ProfileG4Repository(profileG4DataSource);
    }

    public BenefitsRemoteSource provideBenefitsRemoteSource () {
        return new BenefitsRemoteSource();
    }

    public SubscriptionBenefitsRepository provideSubscriptionBenefitsRepository(BenefitsRemoteSource benefitsRemoteSource) {
        return new SubscriptionBenefitsRepository(benefitsRemoteSource);
    }

    public BoostStatusCallbacks provideBoostStatusCallbacks () {
        return new BoostStatusCallbacks();
    }

    /**
     * Wraps the passed callbacks object; provideBoostStatusCallbacks makes a fresh one per call,
     * so sharing one between repositories is up to the caller.
     */
    public NewDiscoverRepository provideNewDiscoverRepository(BoostStatusCallbacks boostStatusCallbacks) {
        return new NewDiscoverRepository(boostStatusCallbacks);
    }

    /**
     * The only method here taking two dependencies; it passes them to SearchTooltipHelper in the
     * same order.
     */
    public SearchTooltipHelper provideSearchTooltipHelper(PreferenceStore preferenceStore, DateTimeProvider dateTimeProvider) {
        return new SearchTooltipHelper(preferenceStore, dateTimeProvider);
    }

    /**
     * Reads the static MatchClient.getInstance() each time it runs. The repository therefore
     * uses whatever client exists when it is resolved, not when the module was created.
     */
    public CoachingRepository provideCoachingRepository() {
        return new CoachingRepository(MatchClient.getInstance().getCoachingApi());
    }
}
