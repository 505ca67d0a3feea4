/*
 * Schedules and cancels the two daily broadcasts that wake MissedConnectionAlarmReceiver. Each
 * alarm is keyed by its request code, 1 or 2. cancelAlarms rebuilds the same PendingIntents so
 * AlarmManager can match and remove them.
 */
package com.zentafen.matchlocal.flows.missedconnection;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.zentafen.matchlocal.abtest.provider.AbTests;

import java.util.Calendar;

public class MissedConnectionAlarms {

    public static void cancelAlarms(Context context) {
        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        manager.cancel(createAlarmIntent(context, 1));
        manager.cancel(createAlarmIntent(context, 2));
    }

    public static void  scheduleAlarms(Context context) {
        // When this check is false nothing is scheduled, and any alarms already set are left
        // alone.
        if(AbTests.shouldShowFlyby()) {
            scheduleRepeating(context, 8, 1);   //8am - morning
            scheduleRepeating(context, 20, 2);  //8pm - night
        }
    }

    private static void scheduleRepeating(Context context, int hour, int requestCode) {
        PendingIntent pendingIntent = createAlarmIntent(context, requestCode);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        // First trigger at the given hour today, or tomorrow if that time has already passed
        Calendar calendar = Calendar.getInstance();
        Calendar now = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);

        // Example: for hour 20 at 21:30, 20:00 today has already passed, so the first alarm is
        // 20:00 tomorrow. For hour 8 at 07:00, the first alarm stays at 08:00 today.
        if (now.after(calendar)) {
            calendar.add(Calendar.DATE, 1);
        }

        // RTC_WAKEUP fires on wall-clock time even while the device sleeps, then repeats every 24
        // hours.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),
                AlarmManager.INTERVAL_DAY, pendingIntent);
    }

    private static PendingIntent createAlarmIntent(Context context, int requestCode) {
        // Both alarms use the same intent, so only the request code tells them apart.
        Intent i = new Intent(context, MissedConnectionAlarmReceiver.class);
        return PendingIntent.getBroadcast(context, requestCode, i, PendingIntent.FLAG_UPDATE_CURRENT);
    }
}
