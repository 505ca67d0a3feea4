/*
 * Schedules client-side reminder alarms. scheduleAll sets six one-shot broadcasts to
 * MatchAlarmReceiver, one per INTERVAL_MILLIS entry, and trackUserStatus starts a repeating
 * broadcast to UserStatusReceiver that stopUserStatusTracking cancels. The status alarm is
 * identified by request code 1200000, shared by the existence probe, getStatusPendingIntent and
 * cancellation, so all three must stay in step.
 */
package com.zentafen.matchlocal.pushnotifications;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.zentafen.android.networklib.model.SessionUser;
import com.zentafen.matchlocal.abtest.provider.CurrentUserHelper;
import com.zentafen.matchlocal.logging.AppLogger;

/**
 * Helper class for {@link AlarmManager}
 */
public class AlarmScheduler {

    /**
     * Delays from now in ascending order; int is wide enough because the largest, 3 * 24 * 60 * 60
     * * 1000 = 259,200,000, is well below Integer.MAX_VALUE.
     */
    public static final int[] INTERVAL_MILLIS = {
            30 * 60 * 1000, // 30m
            4 * 60 * 60 * 1000, // 4h
            12 * 60 * 60 * 1000, // 12h
            24 * 60 * 60 * 1000, // 1d
            2 * 24 * 60 * 60 * 1000, // 2d
            3 * 24 * 60 * 60 * 1000 //3d
    };
    private static final String TAG = "b";

    private static void scheduleAlarm(Context context, int alarmId, long intervalMillis) {

        // RTC does not wake the device up
        AppLogger.logDebug(TAG, "Match ClientSide Push: registerAlarm() + intervalMillis= " + intervalMillis);
        Intent intentAlarm = new Intent(context, MatchAlarmReceiver.class);

        // Create a PendingIntent that broadcasts to MatchAlarmReceiver
        PendingIntent pIntent = PendingIntent.getBroadcast(context, alarmId, intentAlarm,
                PendingIntent.FLAG_UPDATE_CURRENT);

        // Set up a one-time alarm that fires after intervalMillis
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // alarmId is the PendingIntent request code, so each slot has its own PendingIntent; a
        // later call with the same id updates that one, and this set() replaces its earlier alarm
        // rather than adding another.
        alarmManager.set(AlarmManager.RTC,
                System.currentTimeMillis() + intervalMillis, pIntent);
    }

    public static void scheduleAll(Context context) {
        // Index i doubles as the alarm id, giving ids 0 to 5, so calling this again reschedules
        // the same six alarms.
        for (int i = 0; i < INTERVAL_MILLIS.length; i++) {
            scheduleAlarm(context, i, INTERVAL_MILLIS[i]);
        }
    }

    public static void trackUserStatus(Context context) {
        SessionUser method = CurrentUserHelper.getCurrentUser();
        if (method != null && "FirstTimeSubmissionPending".equals(method.getProfileStatus())) {
            AppLogger.logDebug(TAG, "trackUserStatus: user.getProfileStatus():  " + method.getProfileStatus());
            // FLAG_NO_CREATE only looks up an existing PendingIntent, so a non-null result means
            // tracking is already running and no second repeating alarm is set.
            if (PendingIntent.getBroadcast(context,
                    1200000,
                    new Intent(context, UserStatusReceiver.class),
                    PendingIntent.FLAG_NO_CREATE) == null) {
                AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                // Fires first at once, then every 1,200,000 ms, which is 20 minutes.
                alarmManager.setRepeating(AlarmManager.RTC,
                        System.currentTimeMillis(),
                        1200000L,
                        getStatusPendingIntent(context));
            }
        }
    }

    public static void stopUserStatusTracking(Context context) {
        AppLogger.logDebug(TAG, "stopUserStatusTracking()");
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        PendingIntent pIntent = getStatusPendingIntent(context);
        alarmManager.cancel(pIntent);
        // Cancelling the PendingIntent itself, not just the alarm, makes the FLAG_NO_CREATE lookup
        // in trackUserStatus return null again, so tracking can be restarted later.
        pIntent.cancel();
    }

    private static PendingIntent getStatusPendingIntent(Context context) {
        AppLogger.logDebug(TAG, "getProfileStatusPendingIntent: user.getProfileStatus()");

        return PendingIntent.getBroadcast(context,
                1200000,
                new Intent(context, UserStatusReceiver.class),
                PendingIntent.FLAG_CANCEL_CURRENT);
    }
}
