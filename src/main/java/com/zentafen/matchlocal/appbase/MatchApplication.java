/*
 * Runs as the process starts and wires everything up in a fixed order. It publishes itself as the
 * static instance, starts Firebase and Facebook, and injects its own fields. It then opens Realm
 * and preferences, configures the network client from those preferences, and registers the
 * event-bus subscribers and controllers. Last, it hooks up the foreground tracker, notification
 * channels and alarms. Later steps read what earlier ones set, so the order inside onCreate must
 * be kept. The three injector getters hand out the dispatching injectors that Dagger's Android
 * support asks the application for.
 */
package com.zentafen.matchlocal.appbase;

import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.facebook.FacebookSdk;
import com.google.firebase.FirebaseApp;
import com.zentafen.android.networklib.ServerConfig;
import com.zentafen.android.networklib.http.MatchClient;
import com.zentafen.matchlocal.abtest.provider.CurrentUserHelper;
import com.zentafen.matchlocal.abtest.provider.CurrentUserSource;
import com.zentafen.matchlocal.config.AppPreferences;
import com.zentafen.matchlocal.di.DaggerAppComponent;
import com.zentafen.matchlocal.features.FeatureToggle;
import com.zentafen.matchlocal.flows.coaching.CoachingMessageTracker;
import com.zentafen.matchlocal.flows.messaging.conversation.ConversationEventHandler;
import com.zentafen.matchlocal.flows.messaging.conversation.MessageThreadEventHandler;
import com.zentafen.matchlocal.flows.messaging.notifications.MessageNotifier;
import com.zentafen.matchlocal.flows.subscription.RffStatusManager;
import com.zentafen.matchlocal.pushnotifications.AlarmScheduler;
import com.zentafen.matchlocal.pushnotifications.NotificationChannels;
import com.zentafen.matchlocal.subscribers.AbTestController;
import com.zentafen.matchlocal.subscribers.IceBreakersEventHandler;
import com.zentafen.matchlocal.subscribers.InteractionsCacheEventHandler;
import com.zentafen.matchlocal.subscribers.InteractionsEventHandler;
import com.zentafen.matchlocal.subscribers.LocationEventHandler;
import com.zentafen.matchlocal.subscribers.MissedConnectionEventHandler;
import com.zentafen.matchlocal.subscribers.NotificationEventHandler;
import com.zentafen.matchlocal.subscribers.NpsEventHandler;
import com.zentafen.matchlocal.subscribers.PageCodeEventHandler;
import com.zentafen.matchlocal.subscribers.PhotoEventHandler;
import com.zentafen.matchlocal.subscribers.PhotoUploadSubscriber;
import com.zentafen.matchlocal.subscribers.ProfileSubscriber;
import com.zentafen.matchlocal.subscribers.PromoRateSubscriber;
import com.zentafen.matchlocal.subscribers.ReportSubscriber;
import com.zentafen.matchlocal.subscribers.SearchSubscriber;
import com.zentafen.matchlocal.subscribers.SessionEventHandler;
import com.zentafen.matchlocal.subscribers.SessionSubscriber;
import com.zentafen.matchlocal.subscribers.SignupEventHandler;
import com.zentafen.matchlocal.subscribers.SpotlightController;
import com.zentafen.matchlocal.subscribers.SubscriptionBenefitsController;
import com.zentafen.matchlocal.subscribers.TextAlertsController;
import com.zentafen.matchlocal.subscribers.TopSpotController;
import com.zentafen.matchlocal.subscribers.TrackSearchController;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasActivityInjector;
import dagger.android.HasFragmentInjector;
import dagger.android.support.HasSupportFragmentInjector;

/**
 * The application: builds the app component and injects itself (MatchApplicationInjector fills the
 * fields), then sets up what no other class starts: Firebase, Realm, preferences, the network client,
 * the EventBus subscribers, the foreground tracker, notification channels and alarms.
 */
public class MatchApplication extends Application
        implements HasActivityInjector, HasFragmentInjector, HasSupportFragmentInjector {

    /**
     * Set at the start of onCreate and never cleared; it is null before that.
     */
    private static MatchApplication instance;

    /**
     * All of these stay null until the component's inject call in onCreate assigns them, so
     * anything reading them earlier gets null.
     */
    DispatchingAndroidInjector<Activity> activityInjector;
    DispatchingAndroidInjector<Fragment> fragmentInjector;
    DispatchingAndroidInjector<androidx.fragment.app.Fragment> supportFragmentInjector;
    RealmManager realmManager;
    EventBusWrapper eventBusWrapper;
    FeatureToggle featureToggle;
    CoachingMessageTracker coachingMessageTracker;
    CurrentUserSource currentUserSource;
    SpecialOfferHandler specialOfferHandler;

    /**
     * Returns null if called before onCreate has run.
     */
    public static MatchApplication getInstance() {
        return instance;
    }

    /**
     * Throws NullPointerException when called before onCreate sets the instance.
     */
    public static Context getContext() {
        return instance.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before anything else, so code started further down can already reach the application
        // through getInstance or getContext.
        instance = this;
        // the default Firebase app from the project settings (a no-op where FirebaseInitProvider ran first)
        FirebaseApp.initializeApp(this);
        // the Facebook SDK from the manifest's app id (a no-op where FacebookInitProvider ran first)
        FacebookSdk.sdkInitialize(this);
        // Must come before the Realm setup and before every later use of the injected fields,
        // which are null until this call.
        DaggerAppComponent.builder().application(this).build().inject(this);
        realmManager.initRealm(this);
        // Preferences are initialised before the next lines read the custom host and the install
        // instance id from them.
        AppPreferences.init(this);

        ServerConfig.setCustomHost(AppPreferences.getCustomIpOrHost());
        // Builds its own FeatureToggle from the context rather than using the injected field, and
        // passes only the names of the enabled spam-check flags.
        MatchClient.init(this, "release", AppPreferences.getAppInstallInstanceId(),
                FeatureToggle.Companion.create(this).getSpamCheckFeatures().enabledFlagNames());
        // getInstance is only usable after the init call above; the token comes from the stored
        // current user.
        MatchClient.getInstance().setAuthToken(CurrentUserHelper.getAuthToken());

        // Subscribers and controllers are started only after preferences and the network client
        // are set up.
        SessionSubscriber.register(this);
        SessionEventHandler.register(this);
        SignupEventHandler.register(this);
        ProfileSubscriber.register(this);
        PhotoEventHandler.register(this);
        PhotoUploadSubscriber.register(this);
        SearchSubscriber.register(this);
        ReportSubscriber.register(this);
        LocationEventHandler.register(this);
        InteractionsEventHandler.register(this);
        InteractionsCacheEventHandler.register(this);
        MissedConnectionEventHandler.register(this);
        NotificationEventHandler.register(this);
        NpsEventHandler.register(this);
        PageCodeEventHandler.register(this);
        IceBreakersEventHandler.register(this);
        PromoRateSubscriber.register(this);
        AbTestController.init(this);
        SpotlightController.init(this);
        SubscriptionBenefitsController.init(this);
        TextAlertsController.init(this);
        TopSpotController.init(this);
        TrackSearchController.init(this);
        // Unlike its neighbours, this controller is an injected instance, so it depends on the
        // inject call having run.
        specialOfferHandler.initController(this);
        RffStatusManager.initialize(this);
        // Receives four injected fields, each of which would be null if injection had not run
        // first.
        ConversationEventHandler.initialize(eventBusWrapper, currentUserSource, featureToggle, coachingMessageTracker);
        MessageThreadEventHandler.initialize();
        MessageNotifier.init();

        // Registered in onCreate, before any activity of the process is created, so the tracker
        // receives every activity's lifecycle callbacks.
        registerActivityLifecycleCallbacks(new ForegroundTracker(this));
        // Notification channels exist only from API 26 (Android O); older devices skip this step.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannels.createAllChannels(this,
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE));
        }
        // Runs on every process start, after everything above is in place.
        AlarmScheduler.scheduleAll(this);
    }

    /**
     * Each of the three getters returns the injector assigned during onCreate, or null if asked
     * for before injection.
     */
    @Override
    public AndroidInjector<Activity> activityInjector() {
        return activityInjector;
    }

    @Override
    public AndroidInjector<Fragment> fragmentInjector() {
        return fragmentInjector;
    }

    @Override
    public AndroidInjector<androidx.fragment.app.Fragment> supportFragmentInjector() {
        return supportFragmentInjector;
    }
}
