/*
 * Runs on each scheduled alarm broadcast to look for missed connections and post a local
 * notification. When the A/B chance check passes, it keeps the context, registers itself on the
 * default EventBus and requests the first page; otherwise it cancels both alarms. The response
 * handler compares the item count with the count stored in AppPreferences, notifies only when the
 * count changed, then stores the new count. The context and manager fields are set in onReceive,
 * so showNotification depends on onReceive having run on this instance.
 */
package com.zentafen.matchlocal.flows.missedconnection;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.zentafen.android.networklib.model.FlybyResponse;
import com.zentafen.android.networklib.model.NotificationInfo;
import com.zentafen.android.networklib.model.response.ErrorWrapperResponse;
import com.zentafen.matchlocal.abtest.provider.AbTests;
import com.zentafen.matchlocal.config.AppPreferences;
import com.zentafen.matchlocal.events.ApplicationEventTrackingRequestEvent;
import com.zentafen.matchlocal.events.MissedConnectionRequestEvent;
import com.zentafen.matchlocal.events.MissedConnectionResponseEvent;
import com.zentafen.matchlocal.flows.landing.LandingActivity;
import com.zentafen.matchlocal.logging.AppLogger;
import com.matchlatam.ourtimeapp.R;

import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MissedConnectionAlarmReceiver extends BroadcastReceiver {

    private static final String TAG = "MissedConnectionAlarmReceiver";
    private Context context;
    private NotificationManagerCompat notificationManager;
    private NotificationCompat.Builder notificationBuilder;

    /**
     * This method listens to Alarm Manager requests and makes an MC API request eventbus request.
     * @param context {@link Context}
     * @param intent {@link Intent}
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        boolean isAbTestEnabled = AbTests.isAbTestChanceEnabled();
        AppLogger.logDebug(TAG, "onReceive AbTestProvider.isAbTestChanceEnabled(): " +  isAbTestEnabled);

        if(isAbTestEnabled) {
            this.context = context;
            notificationManager = NotificationManagerCompat.from(this.context);
            // Registration comes before the post so that this instance is a subscriber when the
            // response is delivered.
            EventBus.getDefault().register(this);
            // Only the first page, of five, is asked for.
            int pageSize = 5;
            EventBus.getDefault().post(new MissedConnectionRequestEvent(0, pageSize));
        } else {
            // With the check off, both daily alarms are removed and this broadcast stops arriving.
            MissedConnectionAlarms.cancelAlarms(context);
        }
    }

    /**
     * Checks the number of results and sends a notification to the user.
     *
     * @param response {@link MissedConnectionResponseEvent}
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(MissedConnectionResponseEvent response) {
        // POSTING runs this handler on whichever thread posts the response, so the notification
        // code runs there too. A failed response changes nothing and leaves the receiver
        // registered.
        if (response.isSuccess()) {
            ErrorWrapperResponse wrapper = (ErrorWrapperResponse) response.getResponseModel();
            FlybyResponse mcResponse = wrapper.getResult();
            // An empty item list neither notifies nor updates the stored count.
            if(!mcResponse.getItems().isEmpty()){
                int mcResponseSize =  mcResponse.getItems().size();
                AppLogger.logDebug(TAG, "MissedConnection size, size =" + mcResponseSize);
                // Example: with a stored count of 3, five returned items notify and store 5. The
                // next alarm returning five shows nothing, while a drop from 5 to 2 notifies
                // again.
                if (mcResponseSize != AppPreferences.getMissedConnectionResults()) {
                    showNotification();
                    AppPreferences.setMissedConnectionResults(mcResponseSize);
                }
            }
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Creates a notification for the MC notification and sends analytics events.
     */
    private void showNotification() {
        // A fresh id for each notification goes into both the tap intent and the tracking event,
        // so the display and a later tap carry the same value.
        String notificationId = UUID.randomUUID().toString();
        Intent notificationIntent = new Intent(context, LandingActivity.class);
        notificationIntent.putExtra("com.zentafen.matchlocal.pushnotifications.MatchAlarmReceiver", 110);
        notificationIntent.putExtra("uniqueId", notificationId);
        notificationIntent.putExtra("Missed Connection", true);

        // The fixed request code with FLAG_UPDATE_CURRENT reuses one PendingIntent and overwrites
        // its extras, so a tap carries the latest uniqueId.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 122323, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        String text = context.getString(R.string.missed_connection_notification_message);
        notificationBuilder = new NotificationCompat.Builder(context, "match_channel_missed_connections")
                .setContentText(text)
                .setContentTitle(context.getString(R.string.notification_missed_connection_title))
                .setContentIntent(pendingIntent)
                .setGroup("com.zentafen.matchlocal.pushnotifications.MatchAlarmReceiver")
                .setOnlyAlertOnce(true)
                .setColor(context.getResources().getColor(R.color.style_guide_blue))
                .setStyle(new NotificationCompat.BigTextStyle()
                        .bigText(text));

        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setSmallIcon(R.drawable.ic_match_notifications);

        // The fixed tag and id make each new notification replace the previous one instead of
        // stacking.
        notificationManager.notify(TAG, 122323, notificationBuilder.build());

        //Track Notification Displayed
        ApplicationEventTrackingRequestEvent notificationEvent = new ApplicationEventTrackingRequestEvent("_LocalNotification_Displayed");
        // The id and type name let the displayed event be matched to this notification.
        NotificationInfo notificationInfo = new NotificationInfo();
        notificationInfo.setNotificationId(notificationId);
        notificationInfo.setNotificationTypeName("Local_Notification_Missed_Connection");
        notificationEvent.setTrackingData(notificationInfo);
        EventBus.getDefault().post(notificationEvent);

    }
}
