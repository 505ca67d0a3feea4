package com.zentafen.matchlocal.appbase;

import android.app.Activity;
import android.app.Fragment;

import com.zentafen.matchlocal.abtest.provider.CurrentUserSource;
import com.zentafen.matchlocal.features.FeatureToggle;
import com.zentafen.matchlocal.flows.coaching.CoachingMessageTracker;

import dagger.android.DispatchingAndroidInjector;

/**
 * Static setters that fill MatchApplication's fields. Some method names differ from the fields
 * they set, for example setAppComponent sets appInitializer and setEventBusWrapper sets
 * messagingConfig.
 */
public final class MatchApplicationInjector {
  public static void setActivityInjector(MatchApplication instance, DispatchingAndroidInjector<Activity> activityInjector) {
    instance.activityInjector = activityInjector;
  }

  public static void setFragmentInjector(MatchApplication instance,
                                         DispatchingAndroidInjector<Fragment> fragmentInjector) {
    instance.fragmentInjector = fragmentInjector;
  }

  public static void setSupportFragmentInjector(MatchApplication instance,
                                                DispatchingAndroidInjector<androidx.fragment.app.Fragment> supportFragmentInjector) {
    instance.supportFragmentInjector = supportFragmentInjector;
  }

  /**
   * BaseActivity.onCreate reads appInitializer, so this must run before the first activity starts.
   */
  public static void setAppComponent(MatchApplication instance, RealmManager realma) {
    instance.appInitializer = realma;
  }

  /**
   * BaseActivity.onCreate reads messagingConfig, so this must run before the first activity
   * starts.
   */
  public static void setEventBusWrapper(MatchApplication instance, EventBusWrapper eventBusa) {
    instance.messagingConfig = eventBusa;
  }

  public static void setImageSettings(MatchApplication instance, FeatureToggle imageTest) {
    instance.imageSettings = imageTest;
  }

  public static void setCoachingComponent(MatchApplication instance,
                                          CoachingMessageTracker coachingPresenter) {
    instance.coachingFlow = coachingPresenter;
  }

  public static void setProfileService(MatchApplication instance, CurrentUserSource startupHelper) {
    instance.startupHelper = startupHelper;
  }

  public static void setServiceComponent(MatchApplication instance,
                                         SpecialOfferHandler optionalInitializer) {
    instance.optionalInitializer = optionalInitializer;
  }
}
