/*
 * Builds the application's object graph by hand from the module factories. The Builder supplies
 * the MatchApplication, the constructor wires one provider per binding, and
 * inject(MatchApplication) hands the app its dispatching injectors and app-wide objects. When an
 * activity or fragment is injected, a DispatchingAndroidInjector looks up its class in
 * injectorFactories. The matching inner builder returns a lambda that pushes the view-model
 * factory or a shared object into the instance. View models come from viewModelProviders, whose
 * lambdas ask for shared toggles and trackers and for unscoped repositories each time one is
 * built.
 */
package com.zentafen.matchlocal.di;

import android.app.Activity;
import android.content.Context;

import androidx.lifecycle.ViewModel;

import com.zentafen.matchlocal.abtest.provider.AbTestProvider;
import com.zentafen.matchlocal.abtest.provider.CurrentUserSource;
import com.zentafen.matchlocal.analytics.PreferenceStore;
import com.zentafen.matchlocal.analytics.Tracker;
import com.zentafen.matchlocal.analytics.UpgradeGate;
import com.zentafen.matchlocal.appbase.EventBusWrapper;
import com.zentafen.matchlocal.appbase.MatchApplication;
import com.zentafen.matchlocal.appbase.MatchApplicationInjector;
import com.zentafen.matchlocal.appbase.RealmManager;
import com.zentafen.matchlocal.appbase.SpecialOfferHandler;
import com.zentafen.matchlocal.features.DevelopmentToggle;
import com.zentafen.matchlocal.features.FeatureToggle;
import com.zentafen.matchlocal.features.api.PhotoRepository;
import com.zentafen.matchlocal.features.api.ProfileRepository;
import com.zentafen.matchlocal.features.api.UserPhotosRepository;
import com.zentafen.matchlocal.flows.coaching.CoachingMessageTracker;
import com.zentafen.matchlocal.flows.coaching.CoachingRepository;
import com.zentafen.matchlocal.flows.coaching.bio.MatchCoachDetailsActivity;
import com.zentafen.matchlocal.flows.coaching.bio.MatchCoachDetailsActivityMembersInjector;
import com.zentafen.matchlocal.flows.coaching.messages.CoachingMessagesActivity;
import com.zentafen.matchlocal.flows.coaching.messages.CoachingMessagesActivityMembersInjector;
import com.zentafen.matchlocal.flows.coaching.messages.CoachingMessagesViewModel;
import com.zentafen.matchlocal.flows.coaching.price.CoachingPriceActivity;
import com.zentafen.matchlocal.flows.coaching.price.CoachingPriceActivityMembersInjector;
import com.zentafen.matchlocal.flows.coaching.price.CoachingPriceViewModel;
import com.zentafen.matchlocal.flows.coaching.thanks.CoachingThanksActivity;
import com.zentafen.matchlocal.flows.coaching.thanks.CoachingThanksActivityMembersInjector;
import com.zentafen.matchlocal.flows.coaching.thanks.CoachingThanksViewModel;
import com.zentafen.matchlocal.flows.dailymatches.DailyMatchesFragment;
import com.zentafen.matchlocal.flows.dailymatches.DailyMatchesInjector;
import com.zentafen.matchlocal.flows.dailymatches.DailyProfileFragment;
import com.zentafen.matchlocal.flows.dailymatches.DailyProfileFragmentInjector;
import com.zentafen.matchlocal.flows.dailymatches.DailyProfileG4Fragment;
import com.zentafen.matchlocal.flows.dailymatches.DailyProfileG4FragmentInjector;
import com.zentafen.matchlocal.flows.edit.AnswerViewModel;
import com.zentafen.matchlocal.flows.edit.AnswerViewModelInjector;
import com.zentafen.matchlocal.flows.edit.EditInterestsFragmentInjector;
import com.zentafen.matchlocal.flows.edit.EducationEditFragmentInjector;
import com.zentafen.matchlocal.flows.edit.HometownEditFragmentInjector;
import com.zentafen.matchlocal.flows.edit.EditAdvancedSeekFragment;
import com.zentafen.matchlocal.flows.edit.EditFirstNameFragment;
import com.zentafen.matchlocal.flows.edit.EditInterestsFragment;
import com.zentafen.matchlocal.flows.edit.EditProfileActivity;
import com.zentafen.matchlocal.flows.edit.EditProfileViewModel;
import com.zentafen.matchlocal.flows.edit.EditProfileActivityInjector;
import com.zentafen.matchlocal.flows.edit.EditSeekingProfileActivity;
import com.zentafen.matchlocal.flows.edit.EditSeekingProfileActivityInjector;
import com.zentafen.matchlocal.flows.edit.EditZipcodeFragment;
import com.zentafen.matchlocal.flows.edit.EducationEditFragment;
import com.zentafen.matchlocal.flows.edit.SeekGenderFragmentInjector;
import com.zentafen.matchlocal.flows.edit.SelfSummaryFragmentInjector;
import com.zentafen.matchlocal.flows.edit.GenderFragment;
import com.zentafen.matchlocal.flows.edit.HometownEditFragment;
import com.zentafen.matchlocal.flows.edit.MultipleChoiceFragmentInjector;
import com.zentafen.matchlocal.flows.edit.EditFirstNameFragmentInjector;
import com.zentafen.matchlocal.flows.edit.MultipleChoiceFragment;
import com.zentafen.matchlocal.flows.edit.SingleChoiceQuestionEditFragmentInjector;
import com.zentafen.matchlocal.flows.edit.PetsEditFragment;
import com.zentafen.matchlocal.flows.edit.EditZipcodeFragmentInjector;
import com.zentafen.matchlocal.flows.edit.EditAdvancedSeekFragmentInjector;
import com.zentafen.matchlocal.flows.edit.ProfileEditFragment;
import com.zentafen.matchlocal.flows.edit.WorkQuestionEditFragmentInjector;
import com.zentafen.matchlocal.flows.edit.QuestionAnswerActivity;
import com.zentafen.matchlocal.flows.edit.QuestionAnswerActivityInjector;
import com.zentafen.matchlocal.flows.edit.SelfHeightFragmentInjector;
import com.zentafen.matchlocal.flows.edit.SeekGenderFragment;
import com.zentafen.matchlocal.flows.edit.SelfHeightFragment;
import com.zentafen.matchlocal.flows.edit.SelfSummaryFragment;
import com.zentafen.matchlocal.flows.edit.SingleChoiceQuestionEditFragment;
import com.zentafen.matchlocal.flows.edit.ProfileEditFragmentInjector;
import com.zentafen.matchlocal.flows.edit.GenderFragmentInjector;
import com.zentafen.matchlocal.flows.edit.WorkQuestionEditFragment;
import com.zentafen.matchlocal.flows.edit.essay.EditEssayListFragment;
import com.zentafen.matchlocal.flows.edit.essay.EditEssaysFragment;
import com.zentafen.matchlocal.flows.edit.essay.EditEssayListFragmentInjector;
import com.zentafen.matchlocal.flows.edit.essay.EssayPickerFragmentInjector;
import com.zentafen.matchlocal.flows.edit.essay.EssayItemViewModel;
import com.zentafen.matchlocal.flows.edit.essay.EssayPickerFragment;
import com.zentafen.matchlocal.flows.edit.essay.EditEssaysFragmentInjector;
import com.zentafen.matchlocal.flows.edit.photos.ManagePhotosActivity;
import com.zentafen.matchlocal.flows.edit.photos.ManagePhotosViewModel;
import com.zentafen.matchlocal.flows.edit.photos.ManagePhotosActivityInjector;
import com.zentafen.matchlocal.flows.edit.seek.EditSeekAnswersActivity;
import com.zentafen.matchlocal.flows.edit.seek.EditSeekAnswersActivityInjector;
import com.zentafen.matchlocal.flows.edit.seek.EditSeekFragmentInjector;
import com.zentafen.matchlocal.flows.edit.seek.EditSeekHeightFragment;
import com.zentafen.matchlocal.flows.edit.seek.SeekEditProfileFragment;
import com.zentafen.matchlocal.flows.experiment.v2.FeatureViewModel;
import com.zentafen.matchlocal.flows.experiment.v2.FeaturesActivity;
import com.zentafen.matchlocal.flows.experiment.v2.FeaturesActivityInjector;
import com.zentafen.matchlocal.flows.landing.DiscoverTutorialViewModel;
import com.zentafen.matchlocal.flows.landing.HomeFragment;
import com.zentafen.matchlocal.flows.landing.HomeFragmentInjector;
import com.zentafen.matchlocal.flows.landing.LandingActivity;
import com.zentafen.matchlocal.flows.landing.LandingActivityInjector;
import com.zentafen.matchlocal.flows.landing.LandingViewModel;
import com.zentafen.matchlocal.flows.me.MyProfileDashboardFragment;
import com.zentafen.matchlocal.flows.me.MyProfileDashboardFragmentHelper;
import com.zentafen.matchlocal.flows.messaging.conversation.ConversationUpdater;
import com.zentafen.matchlocal.flows.messaging.list.SubTabbedFragment;
import com.zentafen.matchlocal.flows.messaging.list.SubTabbedFragmentInjector;
import com.zentafen.matchlocal.flows.missedconnection.NearbyActivity;
import com.zentafen.matchlocal.flows.myprofile.MyProfileG4Activity;
import com.zentafen.matchlocal.flows.myprofile.MyProfileG4ActivityInjector;
import com.zentafen.matchlocal.flows.myprofile.ProfileViewModel;
import com.zentafen.matchlocal.flows.newdiscover.NewDiscoverDependencyInjector;
import com.zentafen.matchlocal.flows.newdiscover.NewDiscoverFragment;
import com.zentafen.matchlocal.flows.newdiscover.boostcallbacks.BoostStatusCallbacks;
import com.zentafen.matchlocal.flows.newdiscover.state.NewDiscoverRepository;
import com.zentafen.matchlocal.flows.newdiscover.state.NewDiscoverViewModel;
import com.zentafen.matchlocal.flows.newdiscover.state.SearchTooltipHelper;
import com.zentafen.matchlocal.flows.newdiscover.tutorial.DiscoverTutorialDialogFragment;
import com.zentafen.matchlocal.flows.newonboarding.profile.EditPhotoActivity;
import com.zentafen.matchlocal.flows.newonboarding.profile.EditPhotoActivityInjector;
import com.zentafen.matchlocal.flows.newonboarding.profile.EditPhotoViewModel;
import com.zentafen.matchlocal.flows.newonboarding.profile.NewOnboardingActivity;
import com.zentafen.matchlocal.flows.newonboarding.profile.NewOnboardingActivityInjector;
import com.zentafen.matchlocal.flows.newonboarding.profilecapture.CaptureEducationQuestionFragment;
import com.zentafen.matchlocal.flows.newonboarding.profilecapture.CaptureEducationQuestionFragmentFactoryInjector;
import com.zentafen.matchlocal.flows.newonboarding.profilecapture.CaptureRegionQuestionFragment;
import com.zentafen.matchlocal.flows.newonboarding.profilecapture.CaptureRegionQuestionFragmentFactoryInjector;
import com.zentafen.matchlocal.flows.newonboarding.profilecapture.RadioButtonFragmentV2;
import com.zentafen.matchlocal.flows.newonboarding.profilecapture.RadioButtonFragmentV2FactoryInjector;
import com.zentafen.matchlocal.flows.newonboarding.profilecapture.SourceQuestionFragment;
import com.zentafen.matchlocal.flows.profile.ProfileG4Activity;
import com.zentafen.matchlocal.flows.profile.ProfileG4ActivityInjector;
import com.zentafen.matchlocal.flows.profile.datasource.ProfileG4DataSource;
import com.zentafen.matchlocal.flows.profile.factory.ProfileG4Repository;
import com.zentafen.matchlocal.flows.profile.factory.ProfileG4ViewModel;
import com.zentafen.matchlocal.flows.subscription.SubscriptionActivity;
import com.zentafen.matchlocal.flows.subscription.SubscriptionActivityInjector;
import com.zentafen.matchlocal.flows.subscriptionbenefits.BenefitsRemoteSource;
import com.zentafen.matchlocal.flows.subscriptionbenefits.SubscriptionBenefitsFragment;
import com.zentafen.matchlocal.flows.subscriptionbenefits.SubscriptionBenefitsInjector;
import com.zentafen.matchlocal.flows.subscriptionbenefits.SubscriptionBenefitsRepository;
import com.zentafen.matchlocal.flows.subscriptionbenefits.SubscriptionBenefitsViewModel;
import com.zentafen.matchlocal.repository.EditProfileRepository;
import com.zentafen.matchlocal.repository.FeaturesRequester;
import com.zentafen.matchlocal.repository.ManagePhotosRepository;
import com.zentafen.matchlocal.repository.PhotoViewModel;
import com.zentafen.matchlocal.time.DateTimeProvider;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Provider;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;

/**
 * The app component that Dagger's processor would generate from AppComponent, written over the
 * module factories and member injectors in the tree. App-wide objects (those MatchApplication and
 * the activities hold for their lifetime) are created once; repositories and view models are
 * created on each request, as their factories do. Every screen injector is one map keyed by the
 * screen's class, shared by the application's and the activities' dispatching injectors.
 */
public final class DaggerAppComponent implements AppComponent {

    /**
     * Field initializers run before the constructor body, so every factory created there sees
     * these same module objects. A second component built from the Builder gets its own modules
     * and therefore its own app-wide instances.
     */
    private final AppModule appModule = new AppModule();
    private final ServiceModule serviceModule = new ServiceModule();
    private final FeatureModule featureModule = new FeatureModule();
    private final ExperimentModule experimentModule = new ExperimentModule();

    /**
     * Kept as a Provider so factories that take providers can receive the application.
     * InstanceFactory returns the one instance given to the constructor on every get().
     */
    private final Provider<MatchApplication> applicationProvider;
    private final Provider<Context> contextProvider;
    /**
     * The providers wrapped in DoubleCheck in the constructor, context through featureToggle, keep
     * the first object they produce for the life of this component. That first get() also pulls
     * what the binding depends on. For example, the first coachingMessageTrackerProvider.get()
     * asks the preference-store and tracker providers, as
     * CoachingMessageTrackerFactory.provideInstance does. Later gets return the stored tracker
     * without touching either.
     */
    private final Provider<RealmManager> realmManagerProvider;
    private final Provider<EventBusWrapper> eventBusWrapperProvider;
    private final Provider<DateTimeProvider> dateTimeProvider;
    private final Provider<PreferenceStore> preferenceStoreProvider;
    private final Provider<CurrentUserSource> currentUserSourceProvider;
    private final Provider<Tracker> trackerProvider;
    private final Provider<CoachingMessageTracker> coachingMessageTrackerProvider;
    private final Provider<ConversationUpdater> conversationUpdaterProvider;
    private final Provider<FeaturesRequester> featuresRequesterProvider;
    private final Provider<UpgradeGate> upgradeGateProvider;
    private final Provider<SpecialOfferHandler> specialOfferHandlerProvider;
    private final Provider<DevelopmentToggle> developmentToggleProvider;
    private final Provider<AbTestProvider> abTestProvider;
    private final Provider<FeatureToggle> featureToggleProvider;
    /**
     * From photoRepositoryProvider on, the providers are bare factories with no DoubleCheck.
     * Nothing in this class caches what they return.
     */
    private final Provider<PhotoRepository> photoRepositoryProvider;
    private final Provider<PhotoViewModel> photoViewModelProvider;
    private final Provider<ProfileRepository> profileRepositoryProvider;
    private final Provider<EditProfileRepository> editProfileRepositoryProvider;
    private final Provider<UserPhotosRepository> userPhotosRepositoryProvider;
    private final Provider<ManagePhotosRepository> managePhotosRepositoryProvider;
    private final Provider<ProfileG4DataSource> profileG4DataSourceProvider;
    private final Provider<ProfileG4Repository> profileG4RepositoryProvider;
    private final Provider<BenefitsRemoteSource> benefitsRemoteSourceProvider;
    private final Provider<SubscriptionBenefitsRepository> subscriptionBenefitsRepositoryProvider;
    private final Provider<BoostStatusCallbacks> boostStatusCallbacksProvider;
    private final Provider<NewDiscoverRepository> newDiscoverRepositoryProvider;
    private final Provider<SearchTooltipHelper> searchTooltipHelperProvider;
    private final Provider<CoachingRepository> coachingRepositoryProvider;
    /**
     * Also not wrapped in DoubleCheck, so any reuse of a MapViewModelFactory across injections
     * depends on MapViewModelFactoryFactory, not on this class.
     */
    private final Provider<MapViewModelFactory> viewModelFactoryProvider;

    /**
     * Assignments follow the dependency graph: each factory is handed the provider objects of its
     * dependencies, so those fields must already be assigned. Reading a blank final field by
     * simple name before its assignment does not compile, so a reordering that would pass an unset
     * provider is caught at build time. Only providers are made here; the objects themselves
     * appear on the first get().
     */
    private DaggerAppComponent(MatchApplication application) {
        // InstanceFactory.create rejects null, but build() has already checked that the
        // application is set.
        applicationProvider = InstanceFactory.create(application);
        // The context is derived from the application provider, so it must come after it. It in
        // turn feeds the preference store and the development toggle below.
        contextProvider = DoubleCheck.provider(ApplicationContextFactory.create(appModule, applicationProvider));
        realmManagerProvider = DoubleCheck.provider(RealmManagerFactory.create(appModule));
        eventBusWrapperProvider = DoubleCheck.provider(EventBusWrapperFactory.create(appModule));
        dateTimeProvider = DoubleCheck.provider(DateTimeProviderFactory.create(appModule));
        // Because this is double-checked, the coaching message tracker, the search tooltip helper
        // and every CoachingMessagesViewModel receive the same preference store.
        preferenceStoreProvider = DoubleCheck.provider(PreferenceStoreFactory.create(appModule, contextProvider));
        currentUserSourceProvider = DoubleCheck.provider(CurrentUserSourceFactory.create(appModule));
        trackerProvider = DoubleCheck.provider(TrackerFactory.create(appModule));
        // Receives the two provider objects, not their values, so nothing is built here. The first
        // get(), made by inject(MatchApplication), reads the preference store and then the
        // tracker, in that order.
        coachingMessageTrackerProvider = DoubleCheck.provider(
                CoachingMessageTrackerFactory.create(appModule, preferenceStoreProvider, trackerProvider));
        // The four service-module bindings take no providers, so their order among themselves is
        // free. Each is double-checked, so LandingActivity receives the same conversation updater
        // and features requester on every injection.
        conversationUpdaterProvider = DoubleCheck.provider(ConversationUpdaterFactory.create(serviceModule));
        featuresRequesterProvider = DoubleCheck.provider(FeaturesRequesterFactory.create(serviceModule));
        upgradeGateProvider = DoubleCheck.provider(UpgradeGateFactory.create(serviceModule));
        specialOfferHandlerProvider = DoubleCheck.provider(SpecialOfferHandlerFactory.create(serviceModule));
        // The development toggle needs the context, and the feature toggle needs both experiment
        // bindings. These three lines must therefore stay in this order, after contextProvider.
        developmentToggleProvider = DoubleCheck.provider(DevelopmentToggleFactory.create(experimentModule, contextProvider));
        abTestProvider = DoubleCheck.provider(AbTestProviderFactory.create(experimentModule));
        featureToggleProvider = DoubleCheck.provider(
                FeatureToggleFactory.create(experimentModule, developmentToggleProvider, abTestProvider));
        // The photo repository provider feeds the photo view model provider, which
        // LandingViewModel's lambda asks on each construction.
        photoRepositoryProvider = PhotoRepositoryFactory.create(featureModule);
        photoViewModelProvider = PhotoViewModelFactory.create(featureModule, photoRepositoryProvider);
        profileRepositoryProvider = ProfileRepositoryFactory.create(featureModule);
        // Each repository that takes another provider comes after that provider, e.g.
        // editProfileRepositoryProvider after profileRepositoryProvider and
        // managePhotosRepositoryProvider after userPhotosRepositoryProvider.
        editProfileRepositoryProvider = EditProfileRepositoryFactory.create(featureModule, profileRepositoryProvider);
        userPhotosRepositoryProvider = UserPhotosRepositoryFactory.create(featureModule);
        managePhotosRepositoryProvider = ManagePhotosRepositoryFactory.create(featureModule, userPhotosRepositoryProvider);
        profileG4DataSourceProvider = ProfileG4DataSourceFactory.create(featureModule);
        // Both ProfileG4ViewModel and ProfileViewModel draw from this one provider, and nothing in
        // this class caches its result.
        profileG4RepositoryProvider = ProfileG4RepositoryFactory.create(featureModule, profileG4DataSourceProvider);
        benefitsRemoteSourceProvider = BenefitsRemoteSourceFactory.create(featureModule);
        subscriptionBenefitsRepositoryProvider =
                SubscriptionBenefitsRepositoryFactory.create(featureModule, benefitsRemoteSourceProvider);
        boostStatusCallbacksProvider = BoostStatusCallbacksFactory.create(featureModule);
        newDiscoverRepositoryProvider = NewDiscoverRepositoryFactory.create(featureModule, boostStatusCallbacksProvider);
        // An unscoped helper built over the double-checked preference store and date-time
        // providers. Any get() its factory makes on them returns the shared instances, however
        // many helpers are created.
        searchTooltipHelperProvider =
                SearchTooltipHelperFactory.create(featureModule, preferenceStoreProvider, dateTimeProvider);
        // CoachingRepositoryFactory.get() goes to the module on every call with no caching.
        // CoachingThanksViewModel and CoachingMessagesViewModel therefore share a repository only
        // if the module returns the same one.
        coachingRepositoryProvider = CoachingRepositoryFactory.create(featureModule);
        // Must stay last. The method reference captures this, and when it runs, viewModelProviders
        // reads the provider fields, all of which are assigned by this point. Each invocation of
        // the reference builds a fresh map.
        viewModelFactoryProvider = MapViewModelFactoryFactory.create(this::viewModelProviders);
    }

    /**
     * Set the application on the returned Builder, then call build().
     */
    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void inject(MatchApplication application) {
        // Installs three dispatching injectors, one for each base type: platform activities,
        // platform fragments and AndroidX fragments. Each is built over its own copy of the same
        // class-keyed map. Their inject() throws IllegalArgumentException for an instance whose
        // class has no entry.
        MatchApplicationInjector.setActivityInjector(application, this.<Activity>dispatchingInjector());
        MatchApplicationInjector.setFragmentInjector(application, this.<android.app.Fragment>dispatchingInjector());
        MatchApplicationInjector.setSupportFragmentInjector(application,
                this.<androidx.fragment.app.Fragment>dispatchingInjector());
        // These get() calls create the app-wide objects now, when the application is injected,
        // rather than when a screen first needs them. Being double-checked, the same instances
        // later reach screens and view models. For example, the feature toggle set here is the one
        // SubTabbedFragment and FeatureViewModel receive.
        MatchApplicationInjector.setRealmManager(application, realmManagerProvider.get());
        MatchApplicationInjector.setEventBusWrapper(application, eventBusWrapperProvider.get());
        MatchApplicationInjector.setFeatureToggle(application, featureToggleProvider.get());
        MatchApplicationInjector.setCoachingMessageTracker(application, coachingMessageTrackerProvider.get());
        MatchApplicationInjector.setCurrentUserSource(application, currentUserSourceProvider.get());
        MatchApplicationInjector.setSpecialOfferHandler(application, specialOfferHandlerProvider.get());
    }

    /**
     * Returns a new DispatchingAndroidInjector over a newly built factory map on every call. T is
     * inferred from the caller and never checked against the map's keys. The string-keyed map is
     * empty, so lookup relies only on the Class keys.
     */
    private <T> DispatchingAndroidInjector<T> dispatchingInjector() {
        return DispatchingAndroidInjector_Factory.newInstance(injectorFactories(),
                Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
    }

    /**
     * Called once per injection, so each screen gets whatever viewModelFactoryProvider.get()
     * returns at that moment.
     */
    private MapViewModelFactory viewModelFactory() {
        return viewModelFactoryProvider.get();
    }

    /** The view models that screens ask the injected factory for, each built with its repository. */
    private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelProviders() {
        // A new HashMap on each call. A repeated key would replace the earlier entry, so each
        // view-model class is put once.
        Map<Class<? extends ViewModel>, Provider<ViewModel>> map = new HashMap<>();
        // A lambda calls its providers only when its view model is requested, so a screen that
        // never asks for a view model never triggers its repositories. photoViewModelProvider is
        // unscoped, so nothing here reuses a PhotoViewModel between LandingViewModel
        // constructions.
        map.put(LandingViewModel.class, () -> new LandingViewModel(photoViewModelProvider.get()));
        // View models with a no-argument constructor are registered by constructor reference,
        // which fits Provider's single get() method.
        map.put(DiscoverTutorialViewModel.class, DiscoverTutorialViewModel::new);
        map.put(ProfileG4ViewModel.class, () -> new ProfileG4ViewModel(profileG4RepositoryProvider.get()));
        map.put(ProfileViewModel.class, () -> new ProfileViewModel(profileG4RepositoryProvider.get()));
        map.put(EditProfileViewModel.class, () -> new EditProfileViewModel(editProfileRepositoryProvider.get()));
        map.put(ManagePhotosViewModel.class, () -> new ManagePhotosViewModel(managePhotosRepositoryProvider.get()));
        map.put(EssayItemViewModel.class, EssayItemViewModel::new);
        map.put(EditPhotoViewModel.class, EditPhotoViewModel::new);
        // From here the arguments mix scopes. The featureToggle, tracker, currentUserSource and
        // preferenceStore providers are double-checked and shared app-wide, while the coaching,
        // discover and benefits repositories come from unscoped factories.
        map.put(FeatureViewModel.class, () -> new FeatureViewModel(featureToggleProvider.get()));
        map.put(CoachingPriceViewModel.class,
                () -> new CoachingPriceViewModel(featureToggleProvider.get(), trackerProvider.get()));
        map.put(CoachingThanksViewModel.class, () -> new CoachingThanksViewModel(
                currentUserSourceProvider.get(), trackerProvider.get(), coachingRepositoryProvider.get()));
        // Arguments follow the constructor's order; the four are of different types, so a swap
        // fails to compile instead of mixing values.
        map.put(CoachingMessagesViewModel.class, () -> new CoachingMessagesViewModel(featureToggleProvider.get(),
                trackerProvider.get(), coachingRepositoryProvider.get(), preferenceStoreProvider.get()));
        // applicationProvider is the InstanceFactory, so this passes the same MatchApplication the
        // Builder received.
        map.put(NewDiscoverViewModel.class, () -> new NewDiscoverViewModel(newDiscoverRepositoryProvider.get(),
                searchTooltipHelperProvider.get(), applicationProvider.get()));
        map.put(SubscriptionBenefitsViewModel.class,
                () -> new SubscriptionBenefitsViewModel(subscriptionBenefitsRepositoryProvider.get()));
        return map;
    }

    /** One subcomponent builder per screen that asks to be injected. */
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> injectorFactories() {
        // Each screen class maps to a builder constructor reference, so each Provider.get() makes
        // a new builder per injection. The builders have no fields and carry nothing between
        // screens. Lookup uses the instance's exact class, so PetsEditFragment and
        // SourceQuestionFragment need entries of their own even though they reuse another screen's
        // injector.
        Map<Class<?>, Provider<AndroidInjector.Factory<?>>> map = new HashMap<>();
        // activities
        map.put(LandingActivity.class, LandingActivityBuilder::new);
        map.put(NewOnboardingActivity.class, NewOnboardingActivityBuilder::new);
        map.put(EditPhotoActivity.class, EditPhotoActivityBuilder::new);
        map.put(EditProfileActivity.class, EditProfileActivityBuilder::new);
        map.put(EditSeekingProfileActivity.class, EditSeekingProfileActivityBuilder::new);
        map.put(EditSeekAnswersActivity.class, EditSeekAnswersActivityBuilder::new);
        map.put(QuestionAnswerActivity.class, QuestionAnswerActivityBuilder::new);
        map.put(ManagePhotosActivity.class, ManagePhotosActivityBuilder::new);
        map.put(MyProfileG4Activity.class, MyProfileG4ActivityBuilder::new);
        map.put(ProfileG4Activity.class, ProfileG4ActivityBuilder::new);
        map.put(FeaturesActivity.class, FeaturesActivityBuilder::new);
        map.put(SubscriptionActivity.class, SubscriptionActivityBuilder::new);
        map.put(NearbyActivity.class, NearbyActivityBuilder::new);
        map.put(MatchCoachDetailsActivity.class, MatchCoachDetailsActivityBuilder::new);
        map.put(CoachingPriceActivity.class, CoachingPriceActivityBuilder::new);
        map.put(CoachingThanksActivity.class, CoachingThanksActivityBuilder::new);
        map.put(CoachingMessagesActivity.class, CoachingMessagesActivityBuilder::new);
        // fragments
        map.put(HomeFragment.class, HomeFragmentBuilder::new);
        map.put(NewDiscoverFragment.class, NewDiscoverFragmentBuilder::new);
        map.put(DiscoverTutorialDialogFragment.class, DiscoverTutorialBuilder::new);
        map.put(SubTabbedFragment.class, SubTabbedFragmentBuilder::new);
        map.put(SubscriptionBenefitsFragment.class, SubscriptionBenefitsFragmentBuilder::new);
        map.put(MyProfileDashboardFragment.class, MyProfileDashboardFragmentBuilder::new);
        map.put(DailyMatchesFragment.class, DailyMatchesFragmentBuilder::new);
        map.put(DailyProfileFragment.class, DailyProfileFragmentBuilder::new);
        map.put(DailyProfileG4Fragment.class, DailyProfileG4FragmentBuilder::new);
        map.put(RadioButtonFragmentV2.class, RadioButtonFragmentBuilder::new);
        map.put(SourceQuestionFragment.class, SourceQuestionFragmentBuilder::new);
        map.put(CaptureEducationQuestionFragment.class, CaptureEducationQuestionFragmentBuilder::new);
        map.put(CaptureRegionQuestionFragment.class, CaptureRegionQuestionFragmentBuilder::new);
        map.put(ProfileEditFragment.class, EditProfileFragmentBuilder::new);
        map.put(SelfSummaryFragment.class, SelfSummaryFragmentBuilder::new);
        map.put(SelfHeightFragment.class, SelfHeightFragmentBuilder::new);
        map.put(HometownEditFragment.class, HometownEditFragmentBuilder::new);
        map.put(EditFirstNameFragment.class, EditFirstNameFragmentBuilder::new);
        map.put(EducationEditFragment.class, EditEducationFragmentBuilder::new);
        map.put(EditInterestsFragment.class, EditInterestsFragmentBuilder::new);
        map.put(PetsEditFragment.class, PetsEditFragmentBuilder::new);
        map.put(SeekGenderFragment.class, SeekGenderFragmentBuilder::new);
        map.put(GenderFragment.class, GenderFragmentBuilder::new);
        map.put(SingleChoiceQuestionEditFragment.class, SingleChoiceQuestionEditFragmentBuilder::new);
        map.put(EditZipcodeFragment.class, EditZipcodeFragmentBuilder::new);
        map.put(WorkQuestionEditFragment.class, EditWorkFragmentBuilder::new);
        map.put(MultipleChoiceFragment.class, MultipleChoiceFragmentBuilder::new);
        // AnswerViewModel is a target here as well: passed to a dispatching injector, it receives
        // the view-model factory like the fragments around it.
        map.put(AnswerViewModel.class, AnswerViewModelBuilder::new);
        map.put(EditAdvancedSeekFragment.class, EditAdvancedSeekFragmentBuilder::new);
        map.put(EditSeekHeightFragment.class, EditSeekHeightFragmentBuilder::new);
        map.put(SeekEditProfileFragment.class, EditSeekFragmentBuilder::new);
        map.put(EssayPickerFragment.class, EssayPickerFragmentBuilder::new);
        map.put(EditEssaysFragment.class, EditEssaysFragmentBuilder::new);
        map.put(EditEssayListFragment.class, EditEssayListFragmentBuilder::new);
        return map;
    }

    /**
     * build() can be called more than once, and each call makes an independent component with its
     * own app-wide instances.
     */
    public static final class Builder implements AppComponent.Builder {
        private MatchApplication application;

        @Override
        public Builder application(MatchApplication application) {
            // A later call replaces the earlier value. Passing null leaves the builder
            // unbuildable, since build() checks for null.
            this.application = application;
            return this;
        }

        @Override
        public AppComponent build() {
            // Fails fast with IllegalStateException naming the type, e.g.
            // "com.zentafen.matchlocal.appbase.MatchApplication must be set", before
            // InstanceFactory would see a null.
            if (application == null) {
                throw new IllegalStateException(MatchApplication.class.getCanonicalName() + " must be set");
            }
            return new DaggerAppComponent(application);
        }
    }

    // ---- activity subcomponents ----

    private final class LandingActivityBuilder extends LandingActivityBindings.Factory.Builder {
        /**
         * seedInstance keeps nothing. The injector returned by build() takes the instance as its
         * lambda parameter, so it injects whatever LandingActivity it is given.
         */
        @Override public void seedInstance(LandingActivity instance) { }

        @Override public AndroidInjector<LandingActivity> build() {
            // Landing is the only activity given five members: the view-model factory, a fragment
            // dispatcher, and three double-checked service objects that are the same instances on
            // every injection.
            return instance -> {
                LandingActivityInjector.injectViewModelFactory(instance, viewModelFactory());
                // A new dispatching injector built over a new copy of the same map, so fragments
                // hosted here resolve exactly as they do through the application's injectors.
                LandingActivityInjector.injectFragmentInjector(instance, dispatchingInjector());
                LandingActivityInjector.injectPresenter(instance, specialOfferHandlerProvider.get());
                LandingActivityInjector.injectMessagingHelper(instance, conversationUpdaterProvider.get());
                LandingActivityInjector.injectChatConfig(instance, featuresRequesterProvider.get());
            };
        }
    }

    private final class NewOnboardingActivityBuilder extends NewOnboardingActivityBindings.Factory.Builder {
        @Override public void seedInstance(NewOnboardingActivity instance) { }

        @Override public AndroidInjector<NewOnboardingActivity> build() {
            return instance -> {
                NewOnboardingActivityInjector.injectViewModelFactory(instance, viewModelFactory());
                // injectAppBase receives the special-offer handler, the same double-checked
                // instance that MatchApplication and LandingActivity get.
                NewOnboardingActivityInjector.injectAppBase(instance, specialOfferHandlerProvider.get());
            };
        }
    }

    private final class EditPhotoActivityBuilder extends EditPhotoActivityBindings.Factory.Builder {
        @Override public void seedInstance(EditPhotoActivity instance) { }

        @Override public AndroidInjector<EditPhotoActivity> build() {
            // The view-model factory goes in through injectPresenter, the single member this
            // activity receives.
            return instance -> EditPhotoActivityInjector.injectPresenter(instance, viewModelFactory());
        }
    }

    private final class EditProfileActivityBuilder extends EditProfileActivityBindings.Factory.Builder {
        @Override public void seedInstance(EditProfileActivity instance) { }

        @Override public AndroidInjector<EditProfileActivity> build() {
            return instance -> {
                EditProfileActivityInjector.injectViewModelFactory(instance, viewModelFactory());
                // Landing and the four editing activities (EditProfile, EditSeekingProfile,
                // EditSeekAnswers, QuestionAnswer) are the only activities that also receive a
                // fragment dispatcher. Each injection gets a new one.
                EditProfileActivityInjector.injectFragmentInjector(instance, dispatchingInjector());
            };
        }
    }

    private final class EditSeekingProfileActivityBuilder extends EditSeekingProfileActivityBindings.Factory.Builder {
        @Override public void seedInstance(EditSeekingProfileActivity instance) { }

        @Override public AndroidInjector<EditSeekingProfileActivity> build() {
            return instance -> {
                EditSeekingProfileActivityInjector.injectViewModelFactory(instance, viewModelFactory());
                EditSeekingProfileActivityInjector.injectFragmentInjector(instance, dispatchingInjector());
            };
        }
    }

    private final class EditSeekAnswersActivityBuilder extends EditSeekAnswersActivityBindings.Factory.Builder {
        @Override public void seedInstance(EditSeekAnswersActivity instance) { }

        @Override public AndroidInjector<EditSeekAnswersActivity> build() {
            return instance -> {
                EditSeekAnswersActivityInjector.injectViewModelFactory(instance, viewModelFactory());
                EditSeekAnswersActivityInjector.injectFragmentInjector(instance, dispatchingInjector());
            };
        }
    }

    private final class QuestionAnswerActivityBuilder extends QuestionAnswerActivityBindings.Factory.Builder {
        @Override public void seedInstance(QuestionAnswerActivity instance) { }

        @Override public AndroidInjector<QuestionAnswerActivity> build() {
            return instance -> {
                QuestionAnswerActivityInjector.injectViewModelFactory(instance, viewModelFactory());
                QuestionAnswerActivityInjector.injectFragmentInjector(instance, dispatchingInjector());
            };
        }
    }

    private final class ManagePhotosActivityBuilder extends ManagePhotosActivityBindings.Factory.Builder {
        @Override public void seedInstance(ManagePhotosActivity instance) { }

        @Override public AndroidInjector<ManagePhotosActivity> build() {
            // The factory's ManagePhotosViewModel entry builds on managePhotosRepositoryProvider,
            // which was given the user-photos repository provider.
            return instance -> ManagePhotosActivityInjector.injectViewModelFactory(instance, viewModelFactory());
        }
    }

    private final class MyProfileG4ActivityBuilder extends MyProfileG4ActivityBindings.Factory.Builder {
        @Override public void seedInstance(MyProfileG4Activity instance) { }

        @Override public AndroidInjector<MyProfileG4Activity> build() {
            // Uses a setter-style injector name, but like its neighbours it receives the
            // view-model factory, whose ProfileViewModel entry draws on
            // profileG4RepositoryProvider.
            return instance -> MyProfileG4ActivityInjector.setViewModelFactory(instance, viewModelFactory());
        }
    }

    private final class ProfileG4ActivityBuilder extends ProfileG4ActivityBindings.Factory.Builder {
        @Override public void seedInstance(ProfileG4Activity instance) { }

        @Override public AndroidInjector<ProfileG4Activity> build() {
            // Through this factory the activity can obtain ProfileG4ViewModel and
            // ProfileViewModel, both backed by profileG4RepositoryProvider.
            return instance -> ProfileG4ActivityInjector.injectViewModelFactory(instance, viewModelFactory());
        }
    }

    private final class FeaturesActivityBuilder extends FeaturesActivityBindings.Factory.Builder {
        @Override public void seedInstance(FeaturesActivity instance) { }

        @Override public AndroidInjector<FeaturesActivity> build() {
            // FeatureViewModel, reachable through this factory, is built over the shared feature
            // toggle.
            return instance -> FeaturesActivityInjector.injectViewModelFactory(instance, viewModelFactory());
        }
    }

    private final class SubscriptionActivityBuilder extends SubscriptionActivityBindings.Factory.Builder {
        @Override public void seedInstance(SubscriptionActivity instance) { }

        @Override public AndroidInjector<SubscriptionActivity> build() {
            // Receives the double-checked upgrade gate, the same instance
            // MyProfileDashboardFragment gets.
            return instance -> SubscriptionActivityInjector.injectNavigator(instance, upgradeGateProvider.get());
        }
    }

    private final class NearbyActivityBuilder extends NearbyActivityBindings.Factory.Builder {
        @Override public void seedInstance(NearbyActivity instance) { }

        @Override public AndroidInjector<NearbyActivity> build() {
            // Injected through the activity's own setter with no injector class in between; the
            // tracker is the app-wide instance.
            return instance -> instance.setTrackingUtils(trackerProvider.get());
        }
    }

    private final class MatchCoachDetailsActivityBuilder extends MatchCoachDetailsActivityBindings.Factory.Builder {
        @Override public void seedInstance(MatchCoachDetailsActivity instance) { }

        @Override public AndroidInjector<MatchCoachDetailsActivity> build() {
            // injectSession receives the shared tracker rather than a view-model factory.
            return instance -> MatchCoachDetailsActivityMembersInjector.injectSession(instance, trackerProvider.get());
        }
    }

    private final class CoachingPriceActivityBuilder
            extends CoachingPriceActivityModule.CoachingPriceActivityBuilder.CoachingPriceActivityBuilderImpl {
        @Override public void seedInstance(CoachingPriceActivity instance) { }

        @Override public AndroidInjector<CoachingPriceActivity> build() {
            // CoachingPriceViewModel behind this factory pairs the shared feature toggle with the
            // shared tracker.
            return instance -> CoachingPriceActivityMembersInjector.injectViewModelFactory(instance, viewModelFactory());
        }
    }

    private final class CoachingThanksActivityBuilder
            extends CoachingThanksActivityModule.CoachingThanksActivityBuilder.CoachingThanksActivityBuilderImpl {
        @Override public void seedInstance(CoachingThanksActivity instance) { }

        @Override public AndroidInjector<CoachingThanksActivity> build() {
            // CoachingThanksViewModel from this factory asks coachingRepositoryProvider, which
            // reaches the module on each call, alongside the shared user source and tracker.
            return instance -> CoachingThanksActivityMembersInjector.injectViewModelFactory(instance, viewModelFactory());
        }
    }

    private final class CoachingMessagesActivityBuilder
            extends CoachingMessagesActivityModule.CoachingMessagesActivityBuilder.CoachingMessagesActivityBuilderImpl {
        @Override public void seedInstance(CoachingMessagesActivity instance) { }

        @Override public AndroidInjector<CoachingMessagesActivity> build() {
            // CoachingMessagesViewModel needs four bindings: three shared (toggle, tracker,
            // preference store) and the unscoped coaching repository.
            return instance -> CoachingMessagesActivityMembersInjector.injectViewModelFactory(instance, viewModelFactory());
        }
    }

    // ---- fragment subcomponents ----

    private final class HomeFragmentBuilder extends HomeFragmentBindings.Factory.Builder {
        @Override public void seedInstance(HomeFragment instance) { }

        @Override public AndroidInjector<HomeFragment> build() {
            return instance -> HomeFragmentInjector.injectViewModelFactory(instance, viewModelFactory());
        }
    }

    private final class NewDiscoverFragmentBuilder extends NewDiscoverFragmentBindings.Factory.Builder {
        @Override public void seedInstance(NewDiscoverFragment instance) { }

        @Override public AndroidInjector<NewDiscoverFragment> build() {
            // setDependency receives the view-model factory, through which NewDiscoverViewModel
            // gets its repository, tooltip helper and the application.
            return instance -> NewDiscoverDependencyInjector.setDependency(instance, viewModelFactory());
        }
    }

    private final class DiscoverTutorialBuilder
            extends DiscoverTutorialModule.DiscoverTutorialBuilder.DiscoverTutorialBuilderImpl {
        @Override public void seedInstance(DiscoverTutorialDialogFragment instance) { }

        @Override public AndroidInjector<DiscoverTutorialDialogFragment> build() {
            // Set through the fragment's own setter, like NearbyActivity; its
            // DiscoverTutorialViewModel entry takes no arguments.
            return instance -> instance.setViewModelFactory(viewModelFactory());
        }
    }

    private final class SubTabbedFragmentBuilder extends SubTabbedFragmentBindings.Factory.Builder {
        @Override public void seedInstance(SubTabbedFragment instance) { }

        @Override public AndroidInjector<SubTabbedFragment> build() {
            // Gets the shared feature toggle directly, not through a view model.
            return instance -> SubTabbedFragmentInjector.injectFragmentDependency(instance, featureToggleProvider.get());
        }
    }

    private final class SubscriptionBenefitsFragmentBuilder extends SubscriptionBenefitsFragmentBindings.Factory.Builder {
        @Override public void seedInstance(SubscriptionBenefitsFragment instance) { }

        @Override public AndroidInjector<SubscriptionBenefitsFragment> build() {
            // SubscriptionBenefitsViewModel from this factory takes a repository whose factory was
            // given the benefits remote source provider.
            return instance -> SubscriptionBenefitsInjector.injectViewModelFactory(instance, viewModelFactory());
        }
    }

    /** The dashboard's one injected member, the app's upgrade gate, goes in through its helper. */
    private final class MyProfileDashboardFragmentBuilder extends MyProfileDashboardFragmentBindings.Factory.Builder {
        @Override public void seedInstance(MyProfileDashboardFragment instance) { }

        @Override public AndroidInjector<MyProfileDashboardFragment> build() {
            return instance -> MyProfileDashboardFragmentHelper.setDashboardData(instance, upgradeGateProvider.get());
        }
    }

    private final class DailyMatchesFragmentBuilder
            extends DailyMatchesFragmentModule.DailyMatchesFragmentBuilder.DailyMatchesFragmentBuilderImpl {
        @Override public void seedInstance(DailyMatchesFragment instance) { }

        @Override public AndroidInjector<DailyMatchesFragment> build() {
            // Each of the three daily fragments has its own injector class, yet all receive the
            // same kind of member, the view-model factory.
            return instance -> DailyMatchesInjector.injectViewModelFactory(instance, viewModelFactory());
        }
    }

    private final class DailyProfileFragmentBuilder

            extends DailyProfileFragmentModule.DailyProfileFragmentBuilder.DailyProfileFragmentBuilderImpl {
        @Override public void seedInstance(DailyProfileFragment instance) { }

        @Override public AndroidInjector<DailyProfileFragment> build() {
            return instance -> DailyProfileFragmentInjector.injectViewModelFactory(instance, viewModelFactory());
        }
    }

    private final class DailyProfileG4FragmentBuilder
            extends DailyProfileG4FragmentModule.DailyProfileG4FragmentBuilder.DailyProfileG4FragmentBuilderImpl {
        @Override public void seedInstance(DailyProfileG4Fragment instance) { }

        @Override public AndroidInjector<DailyProfileG4Fragment> build() {
            return instance -> DailyProfileG4FragmentInjector.injectViewModelFactory(instance, viewModelFactory());
        }
    }

    private final class RadioButtonFragmentBuilder
            extends RadioButtonFragmentModule.RadioButtonFragmentBuilder.RadioButtonFragmentBuilderImpl {
        @Override public void seedInstance(RadioButtonFragmentV2 instance) { }

        @Override public AndroidInjector<RadioButtonFragmentV2> build() {
            return instance -> RadioButtonFragmentV2FactoryInjector.setViewModelFactory(instance, viewModelFactory());
        }
    }

    private final class SourceQuestionFragmentBuilder extends SourceQuestionFragmentModule.SourceQuestionFragmentBuilder.SourceQuestionFragmentBuilderImpl {
        @Override public void seedInstance(SourceQuestionFragment instance) { }

        @Override public AndroidInjector<SourceQuestionFragment> build() {
            // Reuses RadioButtonFragmentV2's injector, which compiles only because that method
            // accepts a SourceQuestionFragment; it receives the same view-model factory member.
            return instance -> RadioButtonFragmentV2FactoryInjector.setViewModelFactory(instance, viewModelFactory());
        }
    }

    private final class CaptureEducationQuestionFragmentBuilder extends
            CaptureEducationQuestionFragmentModule.CaptureEducationQuestionFragmentBuilder.CaptureEducationQuestionFragmentBuilderImpl {
        @Override public void seedInstance(CaptureEducationQuestionFragment instance) { }

        @Override public AndroidInjector<CaptureEducationQuestionFragment> build() {
            return instance -> CaptureEducationQuestionFragmentFactoryInjector.setViewModelFactory(instance, viewModelFactory());
        }
    }

    private final class CaptureRegionQuestionFragmentBuilder extends
            CaptureRegionQuestionFragmentModule.CaptureRegionQuestionFragmentBuilder.CaptureRegionQuestionFragmentBuilderImpl {
        @Override public void seedInstance(CaptureRegionQuestionFragment instance) { }

        @Override public AndroidInjector<CaptureRegionQuestionFragment> build() {
            return instance -> CaptureRegionQuestionFragmentFactoryInjector.setViewModelFactory(instance, viewModelFactory());
        }
    }

    private final class EditProfileFragmentBuilder extends EditProfileFragmentBindings.Factory.Builder {
        @Override public void seedInstance(ProfileEditFragment instance) { }

        @Override public AndroidInjector<ProfileEditFragment> build() {
            // The profile-edit fragments from here down each receive only the view-model factory,
            // through an injector class named after the screen.
            return instance -> ProfileEditFragmentInjector.injectViewModelFactory(instance, viewModelFactory());
        }
    }

    private final class SelfSummaryFragmentBuilder extends SelfSummaryFragmentBindings.Factory.Builder {
        @Override public void seedInstance(SelfSummaryFragment instance) { }

        @Override public AndroidInjector<SelfSummaryFragment> build() {
            return instance -> SelfSummaryFragmentInjector.injectViewModelFactory(instance, viewModelFactory());
        }
    }

    private final class SelfHeightFragmentBuilder extends SelfHeightFragmentBindings.Factory.Builder {
        @Override public void seedInstance(SelfHeightFragment instance) { }

        @Override public AndroidInjector<SelfHeightFragment> build() {
            return instance -> SelfHeightFragmentInjector.injectViewModelFactory(instance, viewModelFactory());
        }
    }

    private final class HometownEditFragmentBuilder extends HometownEditFragmentBindings.Factory.Builder {
        @Override public void seedInstance(HometownEditFragment instance) { }

        @Override public AndroidInjector<HometownEditFragment> build() {
            return instance -> HometownEditFragmentInjector.injectViewModelFactory(instance, viewModelFactory());
        }
    }

    private final class EditFirstNameFragmentBuilder extends EditFirstNameFragmentBindings.Factory.Builder {
        @Override public void seedInstance(EditFirstNameFragment instance) { }

        @Override public AndroidInjector<EditFirstNameFragment> build() {
            return instance -> EditFirstNameFragmentInjector.injectViewModelFactory(instance, viewModelFactory());
        }
    }

    private final class EditEducationFragmentBuilder extends EditEducationFragmentBindings.Factory.Builder {
        @Override public void seedInstance(EducationEditFragment instance) { }

        @Override public AndroidInjector<EducationEditFragment> build() {
            return instance -> EducationEditFragmentInjector.injectViewModelFactory(instance, viewModelFactory());
        }
    }

    private final class EditInterestsFragmentBuilder extends EditInterestsFragmentBindings.Factory.Builder {
        @Override public void seedInstance(EditInterestsFragment instance) { }

        @Override public AndroidInjector<EditInterestsFragment> build() {
            return instance -> EditInterestsFragmentInjector.injectViewModelFactory(instance, viewModelFactory());
        }
    }

    /** Pets is a multiple-choice question: the injector of its base class fills it. */
    private final class PetsEditFragmentBuilder extends PetsEditFragmentBindings.Factory.Builder {
        @Override public void seedInstance(PetsEditFragment instance) { }

        @Override public AndroidInjector<PetsEditFragment> build() {
            // Any change to MultipleChoiceFragmentInjector's members affects both this entry and
            // MultipleChoiceFragment's, as both builders call it.
            return instance -> MultipleChoiceFragmentInjector.injectViewModelFactory(instance, viewModelFactory());
        }
    }

    private final class SeekGenderFragmentBuilder extends SeekGenderFragmentBindings.Factory.Builder {
        @Override public void seedInstance(SeekGenderFragment instance) { }

        @Override public AndroidInjector<SeekGenderFragment> build() {
            return instance -> SeekGenderFragmentInjector.injectViewModelFactory(instance, viewModelFactory());
        }
    }

    private final class GenderFragmentBuilder extends GenderFragmentBindings.Factory.Builder {
        @Override public void seedInstance(GenderFragment instance) { }

        @Override public AndroidInjector<GenderFragment> build() {
            return instance -> GenderFragmentInjector.injectViewModelFactory(instance, viewModelFactory());
        }
    }

    private final class SingleChoiceQuestionEditFragmentBuilder extends SingleChoiceQuestionEditFragmentBindings.Factory.Builder {
        @Override public void seedInstance(SingleChoiceQuestionEditFragment instance) { }

        @Override public AndroidInjector<SingleChoiceQuestionEditFragment> build() {
            return instance -> SingleChoiceQuestionEditFragmentInjector.injectViewModelFactory(instance, viewModelFactory());
        }
    }

    private final class EditZipcodeFragmentBuilder extends EditZipcodeFragmentBindings.Factory.Builder {
        @Override public void seedInstance(EditZipcodeFragment instance) { }

        @Override public AndroidInjector<EditZipcodeFragment> build() {
            return instance -> EditZipcodeFragmentInjector.injectViewModelFactory(instance, viewModelFactory());
        }
    }

    private final class EditWorkFragmentBuilder extends EditWorkFragmentBindings.Factory.Builder {
        @Override public void seedInstance(WorkQuestionEditFragment instance) { }

        @Override public AndroidInjector<WorkQuestionEditFragment> build() {
            return instance -> WorkQuestionEditFragmentInjector.injectViewModelFactory(instance, viewModelFactory());
        }
    }

    private final class MultipleChoiceFragmentBuilder extends MultipleChoiceFragmentModule.MultipleChoiceFragmentBuilder.MultipleChoiceFragmentBuilderImpl {
        @Override public void seedInstance(MultipleChoiceFragment instance) { }

        @Override public AndroidInjector<MultipleChoiceFragment> build() {
            return instance -> MultipleChoiceFragmentInjector.injectViewModelFactory(instance, viewModelFactory());
        }
    }

    private final class AnswerViewModelBuilder extends AnswerViewModelBindings.Factory.Builder {
        @Override public void seedInstance(AnswerViewModel instance) { }

        @Override public AndroidInjector<AnswerViewModel> build() {
            // The AnswerViewModel instance being injected receives a factory that can build other
            // view models.
            return instance -> AnswerViewModelInjector.injectViewModelFactory(instance, viewModelFactory());
        }
    }

    private final class EditAdvancedSeekFragmentBuilder extends EditAdvancedSeekFragmentBindings.Factory.Builder {

        @Override public void seedInstance(EditAdvancedSeekFragment instance) { }

        @Override public AndroidInjector<EditAdvancedSeekFragment> build() {
            return instance -> EditAdvancedSeekFragmentInjector.injectViewModelFactory(instance, viewModelFactory());
        }
    }

    private final class EditSeekHeightFragmentBuilder extends EditSeekHeightFragmentBindings.Factory.Builder {
        @Override public void seedInstance(EditSeekHeightFragment instance) { }

        @Override public AndroidInjector<EditSeekHeightFragment> build() {
            // EditSeekHeightFragment and SeekEditProfileFragment share
            // EditSeekFragmentInjector.injectFactory, so a member added there must suit both.
            return instance -> EditSeekFragmentInjector.injectFactory(instance, viewModelFactory());
        }
    }

    private final class EditSeekFragmentBuilder extends EditSeekFragmentBindings.Factory.Builder {
        @Override public void seedInstance(SeekEditProfileFragment instance) { }

        @Override public AndroidInjector<SeekEditProfileFragment> build() {
            return instance -> EditSeekFragmentInjector.injectFactory(instance, viewModelFactory());
        }
    }

    private final class EssayPickerFragmentBuilder extends EssayPickerFragmentModule.EssayPickerFragmentBuilder.EssayPickerFragmentBuilderImpl {
        @Override public void seedInstance(EssayPickerFragment instance) { }

        @Override public AndroidInjector<EssayPickerFragment> build() {
            // The three essay fragments share the view-model factory member but each needs its own
            // map entry, because lookup is by exact class.
            return instance -> EssayPickerFragmentInjector.injectViewModelFactory(instance, viewModelFactory());
        }
    }

    private final class EditEssaysFragmentBuilder extends EditEssaysFragmentModule.EditEssaysFragmentBuilder.EditEssaysFragmentBuilderImpl {
        @Override public void seedInstance(EditEssaysFragment instance) { }

        @Override public AndroidInjector<EditEssaysFragment> build() {
            return instance -> EditEssaysFragmentInjector.injectViewModelFactory(instance, viewModelFactory());
        }
    }

    private final class EditEssayListFragmentBuilder extends EditEssayListFragmentModule.EditEssayListFragmentBuilder.EditEssayListFragmentBuilderImpl {
        @Override public void seedInstance(EditEssayListFragment instance) { }

        @Override public AndroidInjector<EditEssayListFragment> build() {
            return instance -> EditEssayListFragmentInjector.injectViewModelFactory(instance, viewModelFactory());
        }
    }
}
