/*
 * Turns each alarm broadcast from AlarmScheduler into at most one local reminder notification.
 * onReceive stores the context and notification manager in fields, then checkUserState picks an
 * alarmType from the current user's state. The intent, message and title helpers all switch on
 * that field, so it must be set before sendLocalNotification runs. After the notification is
 * shown, a tracking event is posted on the default EventBus.
 */
package com.zentafen.matchlocal.pushnotifications;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.zentafen.android.networklib.model.NotificationInfo;
import com.zentafen.android.networklib.model.UserProfile;
import com.zentafen.android.networklib.model.SessionUser;
import com.zentafen.matchlocal.abtest.provider.CurrentUserHelper;
import com.zentafen.matchlocal.config.AppPreferences;
import com.zentafen.matchlocal.events.ApplicationEventTrackingRequestEvent;
import com.zentafen.matchlocal.flows.branding.BrandingActivity;
import com.zentafen.matchlocal.flows.landing.LandingActivity;
import com.zentafen.matchlocal.logging.AppLogger;
import com.matchlatam.ourtimeapp.R;

import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

/**
 * {@link BroadcastReceiver} to support client-side push notification
 */
public class MatchAlarmReceiver extends BroadcastReceiver {

    private static final String TAG = MatchAlarmReceiver.class.getSimpleName();
    /**
     * Holds 100, 101 or 102 as chosen by checkUserState and is read by the intent, message and
     * title helpers.
     */
    private int alarmType;
    private Context context;
    private NotificationManagerCompat notificationManager;
    private NotificationCompat.Builder notificationBuilder;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Kept in a field because every helper below builds intents, strings and colors from it.
        this.context = context;
        notificationManager = NotificationManagerCompat.from(this.context);

        checkUserState();
    }

    private void checkUserState() {
        // The checks run in this order and stop at the first match, so each later case assumes the
        // earlier ones failed; a registered user with a submitted profile that is not an approved,
        // photo-less one gets no notification.
        if (!isUserRegistered()) {
            // A) App installed, but user hasn't registered yet.
            alarmType = 100;

            sendLocalNotification();

        } else if (!hasSubmittedProfile()) {
            // B) User registration completed, but the profile was never submitted.
            alarmType = 101;

            sendLocalNotification();

        } else if (isApprovedWithoutPhotos()) {
            // C) User has a positively reviewed profile, but hasn't added any photos.

            alarmType = 102;
            sendLocalNotification();

        }
    }

    private boolean isUserRegistered() {
        return CurrentUserHelper.getCurrentUser() != null;
    }

    /**
     * Returns true unless the current user's profile status is NeverSubmitted.
     */

    private boolean hasSubmittedProfile() {
        boolean profileValid = false;
        SessionUser method = CurrentUserHelper.getCurrentUser();
        // Under checkUserState the user is already known to be non-null, so the extra case this
        // adds is a null status, which also counts as submitted.
        if (method == null || method.getProfileStatus() == null || !"NeverSubmitted".equals(method
                .getProfileStatus())) {
            profileValid = true;
        }
        return profileValid;
    }

    private boolean isApprovedWithoutPhotos() {
        UserProfile profile = AppPreferences.getCurrentUserProfile();
        if (profile != null) {
            SessionUser method = CurrentUserHelper.getCurrentUser();
            boolean profileApproved = (method != null && "Approved".equals(method.getProfileStatus()));
            AppLogger.logDebug(TAG, "profileApproved  = " + profileApproved + " profile.getPhotoCount() " + profile.getPhotoCount()
                    + " profile.getPendingPhotoCount()" + profile.getPendingPhotoCount() + " TextUtils.isEmpty(profile.getPrimaryPhotoGuid()" + TextUtils.isEmpty(profile.getPrimaryPhotoGuid()) );
            // All four must hold: status "Approved", no photos, none pending, and no primary photo
            // guid, where TextUtils.isEmpty treats null and "" alike; a missing cached profile
            // gives false.
            if (profileApproved && profile.getPhotoCount() < 1 && profile.getPendingPhotoCount() < 1 && TextUtils.isEmpty(profile.getPrimaryPhotoGuid())) {
                return true;
            }
        }
        return false;
    }

    private void sendLocalNotification() {
        // A fresh random id per notification, and the same value goes into both the launch intent
        // and the tracking data.
        String uniqueId = UUID.randomUUID().toString();

        Intent intent = createNotificationIntent();

        // The alarm type travels under this class's name as the key, so it reaches whichever
        // activity the notification opens.
        intent.putExtra(MatchAlarmReceiver.class.getName(), alarmType);
        intent.putExtra("uniqueId", uniqueId);

        // The fixed request code with FLAG_UPDATE_CURRENT means every reminder shares one
        // PendingIntent whose extras are replaced by the latest call.
        PendingIntent pIntent =
                PendingIntent.getActivity(context, 122323,
                        intent, PendingIntent.FLAG_UPDATE_CURRENT);

        String message = getNotificationMessage();

        AppLogger.logDebug(TAG, "Match ClientSide Push: sendLocalNotification mAlarmType = " + alarmType + " uniqueId=" + uniqueId + "message=" + message);

        // This channel id has to match one created in NotificationChannels, because on Android 8
        // and later a notification aimed at an unknown channel is not shown.
        notificationBuilder = new NotificationCompat.Builder(context, "match_channel_other_alerts")
                .setContentText(message)
                .setContentTitle(getNotificationTitle())
                .setContentIntent(pIntent)
                .setGroup(MatchAlarmReceiver.class.getName())
                .setGroupSummary(true)
                .setColor(context.getResources()
                        .getColor(R.color.style_guide_blue))
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message));


        // Auto-cancel removes the notification from the shade once it is tapped.
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setSmallIcon(R.drawable.ic_match_notifications);
        // The tag and id are the same every time, so a new reminder replaces the previous one
        // instead of stacking up.
        notificationManager.notify(TAG, 122323,
                notificationBuilder.build());

        // Track that a local notification was displayed

        ApplicationEventTrackingRequestEvent requestEvent =
                new ApplicationEventTrackingRequestEvent("_LocalNotification_Displayed");

        // The tracking payload pairs the same uniqueId placed on the launch intent with a fixed
        // type name.
        NotificationInfo trackingData = new NotificationInfo();
        trackingData.setNotificationId(uniqueId);
        trackingData.setNotificationTypeName("Local_Notification");

        requestEvent.setTrackingData(trackingData);

        EventBus.getDefault().post(requestEvent);

    }

    private Intent createNotificationIntent() {
        Intent intent = new Intent(context, BrandingActivity.class);
        // Any type not listed keeps the default BrandingActivity intent, and type 101 adds its
        // extra to that default rather than building a new intent.
        switch (alarmType) {
            case 100: // app installed, not registered
                intent = new Intent(context, BrandingActivity.class);
                break;
            case 101: // registered, profile never submitted
                intent.putExtra("NewOnboarding", true);
                break;
            case 102: // profile approved, no photos
                intent = new Intent(context, LandingActivity.class);
                intent.putExtra("My Profile", true);
                break;
            case 103: // registered, matches ready
                intent = new Intent(context, LandingActivity.class);
                break;
        }
        return intent;
    }

    private String getNotificationMessage() {
        // Unlisted types fall back to the not-registered text, and getNotificationTitle follows
        // the same pattern for titles.
        String result = context.getString(R.string.message_app_installed_not_registered);
        switch (alarmType) {
            case 100:
                result = context.getString(R.string.message_app_installed_not_registered);
                break;
            case 101:
                result = context.getString(R.string.message_registered_no_profile_submitted);
                break;
            case 102:
                result = context.getString(R.string.message_registered_no_photo_profile_approved);
                break;
            case 103:
                result = context.getString(R.string.message_registered_and_matches_ready);
                break;
        }
        return result;
    }

    private String getNotificationTitle() {
        String result = context.getString(R.string.content_title_app_installed_not_registered);
        switch (alarmType) {
            case 100:
                result = context.getString(R.string.content_title_app_installed_not_registered);
                break;
            case 101:
                result = context.getString(R.string.content_title_registered_no_profile_submitted);
                break;
            case 102:
                result = context.getString(R.string.content_title_registered_no_photo_profile_approved);
                break;
            case 103:
                result = context.getString(R.string.content_title_registered_and_matches_ready);
                break;
        }
        return result;
    }
}
