/*
 * Registers the app's nine notification channels, each with a fixed id, a name from string
 * resources and an importance. These ids are the ones notification builders, such as the one in
 * MatchAlarmReceiver, must reference.
 */
package com.zentafen.matchlocal.pushnotifications;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import com.matchlatam.ourtimeapp.R;

public final class NotificationChannels {

    public static void createAllChannels(Context context, NotificationManager notificationManager) {

        // 4 is NotificationManager.IMPORTANCE_HIGH, so email alerts may appear as heads-up
        // notifications; uploads below use 2, IMPORTANCE_LOW, which plays no sound.
        createChannel(context, notificationManager, "match_channel_emails", R.string.channel_emails, 4);
        createChannel(context, notificationManager, "match_channel_winks", R.string.channel_winks, NotificationManager.IMPORTANCE_DEFAULT);
        createChannel(context, notificationManager, "match_channel_photo_like", R.string.channel_photo_likes, NotificationManager.IMPORTANCE_DEFAULT);
        createChannel(context, notificationManager, "match_channel_daily_matches", R.string.channel_daily_matches, NotificationManager.IMPORTANCE_DEFAULT);
        createChannel(context, notificationManager, "match_channel_other_alerts", R.string.channel_other_alerts, NotificationManager.IMPORTANCE_DEFAULT);
        createChannel(context, notificationManager, "match_channel_uploads", R.string.channel_uploads, 2);
        createChannel(context, notificationManager, "match_channel_match_stories", R.string.channel_match_stories, NotificationManager.IMPORTANCE_DEFAULT);
        createChannel(context, notificationManager, "match_channel_missed_connections", R.string.channel_missed_connections, NotificationManager.IMPORTANCE_DEFAULT);
        createChannel(context, notificationManager, "match_channel_favorites", R.string.channel_favorites, NotificationManager.IMPORTANCE_DEFAULT);

    }

    /**
     * emailId is used as the channel id and channelEmails as the string resource for the name, for
     * every channel and not only the email one.
     */
    private static void createChannel(Context context, NotificationManager notificationManager, String emailId, int channelEmails, int importance) {
        NotificationChannel pushNotificationChannel = new NotificationChannel(
                emailId,
                context.getString(channelEmails),
                importance);

        // Creating a channel whose id already exists adds no duplicate; it updates the name but
        // does not raise an importance already in place, so calling this on each launch keeps one
        // channel per id.
        notificationManager.createNotificationChannel(pushNotificationChannel);
    }


}
