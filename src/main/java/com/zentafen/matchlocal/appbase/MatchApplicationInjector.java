/*
 * Static setters, one per field, that write dependencies into a MatchApplication instance. Each
 * assigns without checks, so a later call replaces the earlier value, and null is stored as given.
 */
package com.zentafen.matchlocal.appbase;

import android.app.Activity;
import android.app.Fragment;

import com.zentafen.matchlocal.abtest.provider.CurrentUserSource;
import com.zentafen.matchlocal.features.FeatureToggle;
import com.zentafen.matchlocal.flows.coaching.CoachingMessageTracker;

import dagger.android.DispatchingAndroidInjector;

/**
 * Static setters that fill MatchApplication's fields.
 */
public final class MatchApplicationInjector {
  /**
   * Injector for framework activities.
   */
  public static void setActivityInjector(MatchApplication instance, DispatchingAndroidInjector<Activity> activityInjector) {
    instance.activityInjector = activityInjector;
  }

  /**
   * Takes the injector for framework android.app.Fragment; support-library fragments go through
   * setSupportFragmentInjector instead.
   */
  public static void setFragmentInjector(MatchApplication instance,
                                         DispatchingAndroidInjector<Fragment> fragmentInjector) {
    instance.fragmentInjector = fragmentInjector;
  }

  public static void setSupportFragmentInjector(MatchApplication instance,
                                                DispatchingAndroidInjector<androidx.fragment.app.Fragment> supportFragmentInjector) {
    instance.supportFragmentInjector = supportFragmentInjector;
  }

  /**
   * BaseActivity.onCreate reads realmManager, so this must run before the first activity starts.
   */
  public static void setRealmManager(MatchApplication instance, RealmManager realmManager) {
    instance.realmManager = realmManager;
  }

  /**
   * BaseActivity.onCreate reads eventBusWrapper, so this must run before the first activity
   * starts.
   */
  public static void setEventBusWrapper(MatchApplication instance, EventBusWrapper eventBusWrapper) {
    instance.eventBusWrapper = eventBusWrapper;
  }

  public static void setFeatureToggle(MatchApplication instance, FeatureToggle featureToggle) {
    instance.featureToggle = featureToggle;
  }

  public static void setCoachingMessageTracker(MatchApplication instance,
                                          CoachingMessageTracker coachingMessageTracker) {
    instance.coachingMessageTracker = coachingMessageTracker;
  }

  public static void setCurrentUserSource(MatchApplication instance, CurrentUserSource currentUserSource) {
    instance.currentUserSource = currentUserSource;
  }

  public static void setSpecialOfferHandler(MatchApplication instance,
                                         SpecialOfferHandler specialOfferHandler) {
    instance.specialOfferHandler = specialOfferHandler;
  }
}
