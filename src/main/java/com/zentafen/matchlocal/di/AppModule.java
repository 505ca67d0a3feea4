/*
 * Supplies app-wide dependencies. Some are created fresh with new, others are shared static
 * instances or come from a lookup through PreferenceStore.getInstance. The Context that
 * providePreferenceStore receives is the one provideApplicationContext takes from
 * MatchApplication.
 */
package com.zentafen.matchlocal.di;

import android.content.Context;

import com.zentafen.matchlocal.abtest.provider.CurrentUserAdapter;
import com.zentafen.matchlocal.abtest.provider.CurrentUserSource;
import com.zentafen.matchlocal.analytics.PreferenceStore;
import com.zentafen.matchlocal.analytics.TrackingDelegate;
import com.zentafen.matchlocal.analytics.Tracker;
import com.zentafen.matchlocal.appbase.EventBusWrapper;
import com.zentafen.matchlocal.appbase.MatchApplication;
import com.zentafen.matchlocal.appbase.RealmManager;
import com.zentafen.matchlocal.flows.coaching.CoachingMessageTracker;
import com.zentafen.matchlocal.time.DateTimeProvider;
import com.zentafen.matchlocal.time.SystemDateTimeProvider;

public class AppModule {

	/**
	 * Returns the application-level Context rather than the MatchApplication object itself.
	 */
	Context provideApplicationContext(MatchApplication app) {
		return app.getApplicationContext();
	}


	/**
	 * Builds a new RealmManager on every call; nothing here caches it.
	 */
	public RealmManager provideRealmManager() {
		return new RealmManager();
	}

	public EventBusWrapper provideEventBusWrapper() {
		return new EventBusWrapper();
	}

	/**
	 * Code that asks for a DateTimeProvider gets the system-clock implementation.
	 */
	public DateTimeProvider provideDateTimeProvider() {
		return new SystemDateTimeProvider();
	}

	public PreferenceStore providePreferenceStore(Context context) {
		return PreferenceStore.getInstance(context);
	}

	/**
	 * Returns the static INSTANCE field instead of constructing a new adapter.
	 */
	public CurrentUserSource provideCurrentUserSource() {
		return CurrentUserAdapter.INSTANCE;
	}

	/**
	 * Like provideCurrentUserSource, this hands back a static INSTANCE instead of a new object.
	 */
	public Tracker provideTracker() {
		return TrackingDelegate.INSTANCE;
	}

	/**
	 * Depends on the PreferenceStore and Tracker that providePreferenceStore and provideTracker supply.
	 */
	public CoachingMessageTracker provideCoachingMessageTracker(PreferenceStore store, Tracker tracker) {
		return new CoachingMessageTracker(store, tracker);
	}
}
