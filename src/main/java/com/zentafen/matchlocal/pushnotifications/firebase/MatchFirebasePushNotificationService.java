/*
 * Handles each Firebase data message only when CurrentUserHelper returns a non-empty auth token.
 * createPassThroughNotification reads the payload map and picks a channel from notification_type.
 * For interest-type pushes it fires EventBus refresh events, then builds a BrandingActivity launch
 * intent carrying the payload fields and posts one grouped notification keyed by group_key. Email
 * pushes whose sender HandleMatcher recognizes are tracked but not displayed. The message text,
 * image URL, group key and builder live in fields, so createPassThroughNotification must fill them
 * before loadImage or showNotification reads them.
 */
package com.zentafen.matchlocal.pushnotifications.firebase;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.google.firebase.messaging.RemoteMessage;
import com.zentafen.matchlocal.analytics.HandleMatcher;
import com.zentafen.matchlocal.analytics.InterestRefresher;
import com.zentafen.matchlocal.analytics.NotificationParser;
import com.zentafen.matchlocal.analytics.ShortcutHelper;
import com.zentafen.matchlocal.abtest.provider.AbTests;
import com.zentafen.matchlocal.abtest.provider.CurrentUserHelper;
import com.zentafen.matchlocal.config.AppPreferences;
import com.zentafen.matchlocal.events.ApplicationEventTrackingRequestEvent;
import com.zentafen.matchlocal.events.BatchEvent;
import com.zentafen.matchlocal.events.EditEvent;
import com.zentafen.matchlocal.events.InteractionsCountRequestEvent;
import com.zentafen.matchlocal.events.ShortcutDataRequestEvent;
import com.zentafen.matchlocal.flows.branding.BrandingActivity;
import com.zentafen.matchlocal.flows.dailymatches.DailyMatchesMarker;
import com.zentafen.matchlocal.logging.AppLogger;
import com.matchlatam.ourtimeapp.R;
import com.squareup.picasso.Picasso;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

/**
 * Turns each incoming data message into a local notification, but only while a user handle is
 * stored. Per-message state lives in fields that the image load reads before posting.
 */
public class MatchFirebasePushNotificationService extends MatchFirebaseInstanceIdService {
    private static final String logTag = MatchFirebasePushNotificationService.class.getSimpleName();
    /**
     * Overwritten on every message; these fields only describe the message currently being
     * handled.
     */
    private Context appContext;
    private String imageUrl;
    private String message;
    private NotificationCompat.Builder notificationBuilder;
    private NotificationManagerCompat notificationManager;
    private String groupKey;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        appContext = getApplicationContext();

        // Fetched per message and read later by showNotification.
        notificationManager = NotificationManagerCompat.from(appContext);

        AppLogger.logDebug(logTag, "onMessageReceived: " + remoteMessage.getData().get("message"));

        // A missing or empty auth token drops the message entirely: no notification, no tracking
        // and no EventBus events.
        if(isUserLoggedIn()) {
            // Any exception from building the notification is caught and printed. It also skips
            // the payload and shortcut events below for this message, since they come after the
            // call.
            try {
                createPassThroughNotification(remoteMessage);

                // Read again from the payload; both follow-up events need a sender id.
                String encryptedSenderUser = remoteMessage.getData().get("encrypted_sender_user_id");

                if (encryptedSenderUser != null) {
                    if ("email".equals(remoteMessage.getData().get("notification_type"))) {
                        // Posted for every email push with a sender, even when
                        // createPassThroughNotification suppressed the visible notification.
                        EventBus.getDefault().post(new PushNotificationPayload(encryptedSenderUser));
                    }

                    // Shortcut requests need API 25 or higher and AbTests.isShortcutsTest().
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1 && AbTests.isShortcutsTest()) {
                        EventBus.getDefault().post(new ShortcutDataRequestEvent(encryptedSenderUser, true));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            AppLogger.logInfo(logTag, "Ignore notification since user is not logged in");
        }
    }

    private boolean isUserLoggedIn() {
        return !TextUtils.isEmpty(CurrentUserHelper.getAuthToken());
    }

    private void createPassThroughNotification(RemoteMessage remoteMessage) {
        String notificationType;
        String notificationId;
        String deepLinkAction;
        String contentTitle;
        String contentTicker;

        String tracking;
        String banner;
        String promoId;
        String crmId;
        String userId;
        String encryptedSenderId;
        // Starts empty so the external_url extra is only added when the payload carries a
        // non-empty value; TextUtils.isEmpty also covers a present key mapped to null.
        String extUrl = "";
        boolean isRffSender;
        String channelId;

        final String KEY_MESSAGE = "message";
        Map<String, String> payload = remoteMessage.getData();
        notificationType = payload.get("notification_type");
        notificationId = payload.get("notification_type_id");
        deepLinkAction = payload.get("deep_link_action");
        contentTitle = payload.get("content_title");
        contentTicker = payload.get("content_ticker");
        tracking = payload.get("tracking_id");
        banner = payload.get("banner_id");
        promoId = payload.get("promoid");
        crmId = payload.get("crm_id");
        userId = payload.get("sender_user_id");
        encryptedSenderId = payload.get("encrypted_sender_user_id");
        if(payload.containsKey("external_url")) {
            extUrl = payload.get("external_url");
        }
        imageUrl = payload.get("image_url");

        message = payload.get(KEY_MESSAGE);
        groupKey = payload.get("group_key");
        // An absent or empty group_key becomes "0". The key is used both as the notification group
        // string and, parsed as an int, as the PendingIntent request code and notification id.
        // With "12", a later push with the same key replaces the shown notification.
        if (TextUtils.isEmpty(groupKey)) {
            groupKey = "0";
        }

        AppLogger.logInfo(logTag, "createPassThroughNotification");
        // Dumps every payload entry to the log.
        for (Map.Entry<String, String> entry : payload.entrySet()) {
            AppLogger.logInfo(logTag, entry.getKey() + "=" + entry.getValue());
        }
        AppLogger.logInfo(logTag, "----------");
        AppLogger.logInfo(logTag, "notificationType: " + notificationType);
        AppLogger.logInfo(logTag, "deepLinkAction: " + deepLinkAction);

        AppLogger.logError(logTag, "Image URL = " + imageUrl);

        // Comparing from the literal side keeps a null type safe. email, photolike and
        // dailymatches get their own channels. interested and ratedyes share the daily matches
        // channel, and any other or missing type falls to other alerts.
        if ("email".equals(notificationType)) {
            channelId = "match_channel_emails";
        } else if ("photolike".equals(notificationType)) {
            // In the foreground the interest list is refreshed now, and a BatchEvent is posted. In
            // the background it is only flagged for a later refresh.
            if (AppPreferences.isAppInForeground()) {
                EventBus.getDefault().post(new BatchEvent());
                InterestRefresher.refreshReceivedInterests();
            } else {
                InterestRefresher.flagReceivedRefresh();
            }

            EventBus.getDefault().post(new EditEvent());
            channelId = "match_channel_photo_like";
        } else if ("dailymatches".equals(notificationType)) {
            channelId = "match_channel_daily_matches";
        } else if ("interested".equals(notificationType)) {
            if(AppPreferences.isAppInForeground()) {
                EventBus.getDefault().post(new BatchEvent());
                InterestRefresher.refreshReceivedInterests();
            } else {
                InterestRefresher.flagReceivedRefresh();
            }

            EventBus.getDefault().post(new EditEvent());
            channelId = "match_channel_daily_matches";
        } else if ("ratedyes".equals(notificationType)){
            // Unlike photolike and interested, ratedyes posts no BatchEvent.
            if (AppPreferences.isAppInForeground()){
                InterestRefresher.refreshReceivedInterests();
            } else {
                InterestRefresher.flagReceivedRefresh();
            }

            EventBus.getDefault().post(new EditEvent());
            channelId = "match_channel_daily_matches";
        } else {
            channelId = "match_channel_other_alerts";
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            // Shortcut refresh here is limited to API 26+ and needs a non-empty sender id.
            if (!TextUtils.isEmpty(encryptedSenderId) && AbTests.isShortcutsTest()) {
                ShortcutHelper.updateShortcutWithoutIcon(getApplicationContext(), encryptedSenderId, true);
            }

        }


        // Payload fields are copied as extras even when null, so BrandingActivity sees the key
        // with a null value.
        Intent notificationIntent = new Intent(getApplicationContext(), BrandingActivity.class);
        notificationIntent.putExtra("tracking", tracking);
        notificationIntent.putExtra("banner", banner);
        notificationIntent.putExtra("promoid", promoId);
        if (!TextUtils.isEmpty(extUrl)) {
            notificationIntent.putExtra("external_url", extUrl);
        }
        notificationIntent.putExtra("crm_id", crmId);
        notificationIntent.putExtra("sender_user_id", userId);
        notificationIntent.putExtra("encrypted_sender_user_id", encryptedSenderId);
        notificationIntent.putExtra("notification_type", notificationType);

        notificationIntent.putExtra("notification_type_id", notificationId);

        if(payload.get("isrffsender") != null) {
            // Boolean.parseBoolean yields true only for "true" in any case; any other text gives
            // false. The extra is added only when the key exists.
            isRffSender = Boolean.parseBoolean(payload.get("isrffsender").toLowerCase());
            AppLogger.logInfo(logTag, "isRFFSender = " + isRffSender);
            notificationIntent.putExtra("isrffsender", isRffSender);
        }

        notificationIntent.putExtra("deep_link_action", deepLinkAction);
        // The action takes part in Intent matching, so pushes with the same group key but
        // different deep link actions get distinct PendingIntents.
        notificationIntent.setAction(deepLinkAction);
        // The received-tracking event is posted before the suppression check below, so suppressed
        // pushes still count as received.
        EventBus.getDefault().post(new ApplicationEventTrackingRequestEvent("_pushReceived", NotificationParser.parseNotificationExtras(notificationIntent.getExtras())));

        // Returning here also skips the foreground refresh events at the end of the method.
        if (deepLinkAction != null && deepLinkAction.equals("com.zentafen.intent.action.ACTION_LAUNCH_EMAIL") && HandleMatcher.INSTANCE.isHandle(encryptedSenderId)) {
            AppLogger.logInfo(logTag, "Don't render push notification for email since we're already in this conversation");
            return;
        }

        // The request code is the parsed group key; a non-numeric key throws
        // NumberFormatException, caught in onMessageReceived. FLAG_UPDATE_CURRENT replaces the
        // extras of a matching PendingIntent, so a tap opens the latest push of the group.
        PendingIntent contentIntent = PendingIntent.getActivity(
                getApplicationContext(),
                Integer.parseInt(groupKey),
                notificationIntent,
                PendingIntent.FLAG_UPDATE_CURRENT
        );

        // Each notification marks itself as its group's summary, at maximum priority, with
        // BigTextStyle showing the full message.
        notificationBuilder = new NotificationCompat.Builder(getApplicationContext(), channelId)
                .setContentText(message)
                .setContentTitle(contentTitle)
                .setContentIntent(contentIntent)
                .setGroup(groupKey)
                .setGroupSummary(true)
                .setTicker(contentTicker)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setColor(getResources().getColor(R.color.style_guide_blue))
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message));
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setSmallIcon(R.drawable.ic_match_notifications);

        // This method runs on the messaging worker thread, so the image is loaded synchronously
        // here and the notification is posted before the next message can change the fields.
        if(!TextUtils.isEmpty(imageUrl)) {
            // Blocks this thread until the image loads or fails; both paths end in
            // showNotification.
            loadImage();
        } else {
            showNotification();
        }

        // The foreground-only refresh events are posted whether or not the notification was
        // shown.
        if (AppPreferences.isAppInForeground()) {
            EventBus.getDefault().post(new InteractionsCountRequestEvent());
            // Only the value "6" for notification_type_id triggers the daily matches marker.
            if ("6".equals(notificationId)) {
                EventBus.getDefault().post(new DailyMatchesMarker());
            }
        }
    }

    /**
     * RequestCreator.get() is Picasso's synchronous load and cannot be called from the main
     * thread; here it runs on the messaging worker.
     */
    private void loadImage() {
        try {
            notificationBuilder.setLargeIcon(Picasso.get().load(imageUrl).get());
        } catch (Exception e) {
            // A failed image still shows the notification, without a picture.
            e.printStackTrace();
        }
        showNotification();
    }

    private void showNotification() {
        // A push without a message text posts nothing. The tag "genericMessage" plus the group id
        // decide which notification gets replaced.
        if(message != null) {
            notificationManager.notify("genericMessage", Integer.parseInt(groupKey), notificationBuilder.build());
        }
    }
}
