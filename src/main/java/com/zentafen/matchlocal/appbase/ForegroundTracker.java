/*
 * Tracks whether the app as a whole is in the foreground by counting started activities. Each
 * onActivityStarted raises a counter and each onActivityStopped lowers it. The first start stores
 * a start_time stamp, marks the app as foregrounded and posts an app_open device event. A drop
 * below zero stores end_time, posts a visit event, marks the app as backgrounded and persists the
 * page view sequence number.
 */
package com.zentafen.matchlocal.appbase;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.zentafen.matchlocal.analytics.PageViewTracker;
import com.zentafen.matchlocal.config.AppPreferences;
import com.zentafen.matchlocal.events.ApplicationVisitTrackingRequestEvent;
import com.zentafen.matchlocal.events.DeviceTrackingRequestEvent;
import com.zentafen.matchlocal.logging.AppLogger;

import org.greenrobot.eventbus.EventBus;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

class ForegroundTracker implements Application.ActivityLifecycleCallbacks {

    /**
     * Shared by all instances. recordTimestamp sets its zone to GMT before each use, and because
     * the pattern carries no zone, a literal Z is appended.
     */
    private static final SimpleDateFormat timestampFormat =
            new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);

    /**
     * Starts at -1 so that the first start lifts it to 0, the foreground trigger. Example: A
     * starts (0, foreground), B starts (1), A stops (0), B stops (-1, background).
     */
    private int activityCount = -1;
    private Context appContext;

    ForegroundTracker(Context context) {
        appContext = context;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

    @Override
    public void onActivityStarted(Activity activity) {
        onForeground();
    }

    @Override
    public void onActivityResumed(Activity activity) {}

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        onBackground();
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

    @Override
    public void onActivityDestroyed(Activity activity) {}

    private void recordTimestamp(String key) {
        timestampFormat.setTimeZone(TimeZone.getTimeZone("gmt"));
        try {
            com.zentafen.android.networklib.util.AppPreferences.getInstance(appContext).putString
                    (key, timestampFormat.format(new Date(System.currentTimeMillis())) + "Z");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onForeground() {
        if (++activityCount == 0) {
            AppLogger.logError("Tracking", "Foregrounding the app now!!! " );
            recordTimestamp("start_time");
            AppPreferences.setAppInForeground(true);
            PageViewTracker.trackApplicationEvent("_MatchAppForeground");
            EventBus.getDefault().post(new DeviceTrackingRequestEvent("app_open"));
        }
    }

    private void onBackground() {
        // Moving between two activities keeps the count at or above 0, because the new activity
        // starts before the old one stops.
        if (--activityCount < 0) {
            AppLogger.logError("Tracking", "Backgrounding the app now!!! " );

            recordTimestamp("end_time");
            // Backgrounding. Track session.
            EventBus.getDefault().post(new ApplicationVisitTrackingRequestEvent("normal"));
            AppPreferences.setAppInForeground(false);
            PageViewTracker.trackApplicationEvent("_MatchAppBackground");
            PageViewTracker.persistSequenceNumber();
            try {
                // Written on every backgrounding, not only the first.
                com.zentafen.android.networklib.util.AppPreferences.getInstance(appContext)
                        .putBoolean("post_first_launch", true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
