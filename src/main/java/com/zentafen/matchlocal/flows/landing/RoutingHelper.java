/*
 * Turns an incoming Intent into a single navigation step. Extras carrying notification_type or
 * deep_link_action are handled in priority order: a non-empty external URL opens in a viewer, else
 * a known deep link action is mapped, else the notification type is mapped. A mapping either posts
 * a NavigationEvent on the default EventBus, starts an activity, or both. Without those extras,
 * the intent's data URI is routed by its last path segment. Screens that need a verified user, or
 * for some messages the isrffsender extra, fall back to the subscription rate card, and the class
 * keeps no state.
 */
package com.zentafen.matchlocal.flows.landing;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.zentafen.android.networklib.util.DataHelper;
import com.zentafen.matchlocal.abtest.provider.AbTests;
import com.zentafen.matchlocal.abtest.provider.CurrentUserHelper;
import com.zentafen.matchlocal.flows.matchevents.MatchEventsActivity;
import com.zentafen.matchlocal.flows.messaging.conversation.ConversationItem;
import com.zentafen.matchlocal.flows.messaging.notifications.MessageNotifier;
import com.zentafen.matchlocal.flows.messaging.thread.MessagesActivity;
import com.zentafen.matchlocal.flows.missedconnection.NearbyActivity;
import com.zentafen.matchlocal.flows.myprofile.MyProfileActivity;
import com.zentafen.matchlocal.flows.profile.ProfileG4Activity;
import com.zentafen.matchlocal.flows.subscription.SubscriptionActivity;
import com.zentafen.matchlocal.flows.subscriptionbenefits.SubscriptionBenefitsActivity;
import com.zentafen.matchlocal.flows.whoviewedme.ViewedMeActivity;
import com.zentafen.matchlocal.logging.AppLogger;

import org.greenrobot.eventbus.EventBus;

public class RoutingHelper {
    public static void routeAppToAppropriateScreen(Context context, Intent intent) {
        AppLogger.logInfo(RoutingHelper.class.getSimpleName(), "routeAppToAppropriateScreen");
        String notificationType;
        // Verification is read once here, so every branch below sees the same value; it is only
        // re-read inside launchCommunicationHistoryWithUser.
        boolean isVerified = CurrentUserHelper.isUserVerified();
        Bundle bundle = intent.getExtras();
        // Either key alone is enough to take the extras path; intents whose extras have neither
        // key fall through to the data URI branch at the end.
        if(bundle != null &&
                (bundle.containsKey("notification_type") || bundle.containsKey("deep_link_action"))){
            AppLogger.logInfo(RoutingHelper.class.getSimpleName(), "routeAppToAppropriateScreen containsKey NOTIFICATION_TYPE");

            // A missing or empty type becomes not_used, which matches none of the notification
            // cases below, so a bundle whose deep_link_action and external_url are both empty ends
            // up doing nothing.
            notificationType = bundle.getString("notification_type") != null ?
                    bundle.getString("notification_type") : "";

            if (TextUtils.isEmpty(notificationType)) {
                notificationType = "not_used";
            }
            String deepLinkAction = bundle.getString("deep_link_action");
            String promoId = bundle.getString("promoid");
            AppLogger.logInfo(RoutingHelper.class.getSimpleName(), "notificationType=" + notificationType);
            AppLogger.logInfo(RoutingHelper.class.getSimpleName(), "deepLinkAction=" + deepLinkAction);

            // Banner and tracking ids are stored only when both keys exist and both values are
            // non-empty; a storage failure is printed and routing carries on.
            if(bundle.containsKey("banner") && bundle.containsKey("tracking")){
                String bannerId = bundle.getString("banner");
                String trackingId = bundle.getString("tracking");
                if(!TextUtils.isEmpty(bannerId) && !TextUtils.isEmpty(trackingId)){
                    try {
                        DataHelper.getInstance(context).putString("banner_id", bannerId);
                        DataHelper.getInstance(context).putString("tracking_id", trackingId);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            int senderUserId = 0;
            try {
                // A missing sender id defaults to "0", and a non-numeric value such as abc throws,
                // is printed and leaves 0. The sender profile action then passes that 0 on as the
                // string "0".
                senderUserId = Integer.parseInt(bundle.getString("sender_user_id", "0"));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            // The value read can still be null when the key maps to a null; the check below treats
            // null and empty alike.
            String externalURL = "";
            if(bundle.containsKey("external_url")){
                externalURL = bundle.getString("external_url");
            }

            // getBoolean yields false when the key is absent.
            boolean isRFFSender = bundle.getBoolean("isrffsender");
            AppLogger.logInfo(RoutingHelper.class.getSimpleName(), "isRFFSender = " + isRFFSender);
            // The external URL takes precedence over any deep link action, which in turn takes
            // precedence over the notification type.
            if (!(externalURL == null || TextUtils.isEmpty(externalURL))) {
                AppLogger.logInfo(RoutingHelper.class.getSimpleName(), "External URL -> " + externalURL);
                openExternalUrl(context, externalURL);
            } else if(!(deepLinkAction == null || TextUtils.isEmpty(deepLinkAction))){
                // Each case posts a NavigationEvent with a destination name for EventBus
                // subscribers, starts an activity, or does both.
                switch (deepLinkAction){
                    case "com.zentafen.intent.action.ACTION_LAUNCH_HOME":
                        // With the discover test on, this action does nothing at all.
                        if (!AbTests.isDiscoverTest())
                            EventBus.getDefault().post(new NavigationEvent("MATCHES"));
                        break;

                    case "com.zentafen.intent.action.ACTION_LAUNCH_MISSED_CONNECTIONS":
                        // With the discover test on, the ME destination is posted first and
                        // NearbyActivity is started on top of it; otherwise only an event is
                        // posted.
                        if (AbTests.isDiscoverTest()) {
                            EventBus.getDefault().post(new NavigationEvent("ME"));
                            context.startActivity(new Intent(context, NearbyActivity.class));
                        } else
                            EventBus.getDefault().post(new NavigationEvent("DISCOVER_MISSED_CONNECTIONS"));
                        break;

                    case "com.zentafen.intent.action.ACTION_LAUNCH_EVENTS":
                        context.startActivity(new Intent(context, MatchEventsActivity.class));
                        break;

                    case "com.zentafen.intent.action.ACTION_LAUNCH_PREMIUM":
                        context.startActivity(new Intent(context, SubscriptionBenefitsActivity.class));
                        break;

                    case "com.zentafen.intent.action.ACTION_LAUNCH_SEARCH":
                        EventBus.getDefault().post(new NavigationEvent("DISCOVER_SEARCH"));
                        break;

                    case "com.zentafen.intent.action.ACTION_LAUNCH_WHAT_IF":
                        EventBus.getDefault().post(new NavigationEvent("DISCOVER_WHAT_IF"));
                        break;

                    case "com.zentafen.intent.action.ACTION_LAUNCH_NOTIFICATION_CENTER":
                        EventBus.getDefault().post(new NavigationEvent("LIKES_YOU"));
                        break;

                    case "com.zentafen.intent.action.ACTION_LAUNCH_EMAIL":
                        EventBus.getDefault().post(new NavigationEvent("MESSAGES"));
                        // The destination and push events are posted for every user. Only opening
                        // the thread depends on the isrffsender extra or on verification, and
                        // anyone else gets the rate card.
                        String encryptedUserId = bundle.getString("encrypted_sender_user_id");
                        EventBus.getDefault().post(new MessageNotifier.PushFromUserEvent(encryptedUserId));
                        if (isRFFSender || isVerified) {
                            MessagesActivity.start(context, ConversationItem.fromUserId(encryptedUserId));
                        } else {
                            showSubscriptionRateCard(context);
                        }
                        break;

                    case "com.zentafen.intent.action.ACTION_LAUNCH_SENDER_PROFILE":
                        ProfileG4Activity.startWithUserId(context, String.valueOf(senderUserId));
                        break;

                    case "com.zentafen.intent.action.ACTION_LAUNCH_WVM":
                        // Who-viewed-me checks verification only; the isrffsender extra plays no
                        // part here.
                        if (isVerified) {
                            context.startActivity(new Intent(context, ViewedMeActivity.class));
                        } else {
                            showSubscriptionRateCard(context);
                        }
                        break;

                    case "com.zentafen.intent.action.ACTION_LAUNCH_PHOTO_UPLOAD":
                        MyProfileActivity.start(context, CurrentUserHelper.getUserId(), true);
                        break;

                    case "com.zentafen.intent.action.ACTION_LAUNCH_EMAIL_DASH":
                        EventBus.getDefault().post(new NavigationEvent("MESSAGES"));
                        break;

                    case "com.zentafen.intent.action.ACTION_LAUNCH_MY_PROFILE_DASH":
                        EventBus.getDefault().post(new NavigationEvent("ME"));
                        break;

                    case "com.zentafen.intent.action.ACTION_LAUNCH_MY_PROFILE":
                        MyProfileActivity.start(context, CurrentUserHelper.getUserId());
                        break;

                    case "com.zentafen.intent.action.ACTION_LAUNCH_RATE_CARD":
                        Intent intentForRateCard = new Intent(context, SubscriptionActivity.class);
                        // promoid is forwarded exactly as read, so it is null when the extra was
                        // absent.
                        intentForRateCard.putExtra("promoid", promoId);
                        context.startActivity(intentForRateCard);
                        break;

                    default:
                        // Unrecognised actions are only logged; nothing is posted or started.
                        AppLogger.logInfo(RoutingHelper.class.getSimpleName(), "Unknown deep link action ignored: "+deepLinkAction);
                }
            } else {
                // Two-stage mapping: the type string is first reduced to a code, -1 for anything
                // unlisted, and the code picks the action. For example, viewedme gives 4, which
                // opens ViewedMeActivity for a verified user and the rate card otherwise; -1
                // matches no case and does nothing.
                int result = -1;
                switch (notificationType) {
                    case "email":
                        result = 0;
                        break;
                    case "photolike":
                        result = 1;
                        break;
                    case "interested":
                        result = 2;
                        break;
                    case "ratedyes":
                        result = 3;
                        break;
                    case "viewedme":
                        result = 4;
                        break;
                    case "dailymatches":
                        result = 5;
                        break;
                    case "missedconnection":
                        result = 6;
                        break;
                }

                switch (result) {
                    case 0:
                        // The push event is posted before any verification check, so it fires even
                        // when the user is then sent to the rate card.
                        String encryptedUserId = bundle.getString("encrypted_sender_user_id");
                        EventBus.getDefault().post(new MessageNotifier.PushFromUserEvent(encryptedUserId));
                        if (deepLinkAction == null || TextUtils.isEmpty(deepLinkAction)) {
                            EventBus.getDefault().post(new NavigationEvent("MESSAGES"));
                            if (isRFFSender || isVerified) {
                                MessagesActivity.start(context, ConversationItem.fromUserId(encryptedUserId));
                            } else {
                                showSubscriptionRateCard(context);
                            }
                        } else if (TextUtils.equals(deepLinkAction, "com.zentafen.intent.action.ACTION_LAUNCH_EMAIL_DASH")) {
                            EventBus.getDefault().post(new NavigationEvent("MESSAGES"));
                        } else {
                            EventBus.getDefault().post(new NavigationEvent("MESSAGES"));
                            if (isRFFSender || isVerified) {
                                MessagesActivity.start(context, ConversationItem.fromUserId(encryptedUserId));
                            } else {
                                showSubscriptionRateCard(context);
                            }
                        }
                        break;
                    case 1:
                        // Photo likes accept the isrffsender extra in place of verification,
                        // whereas interested and ratedyes in the next case require verification
                        // alone.
                        if (isVerified || isRFFSender) {
                            EventBus.getDefault().post(new NavigationEvent("LIKES_YOU"));
                        } else {
                            showSubscriptionRateCard(context);
                        }
                        break;
                    case 2:
                    case 3:
                        if (isVerified) {
                            EventBus.getDefault().post(new NavigationEvent("LIKES_YOU"));
                        } else {
                            showSubscriptionRateCard(context);
                        }
                        break;
                    case 4:
                        if (isVerified) {
                            context.startActivity(new Intent(context, ViewedMeActivity.class));
                        } else {
                            showSubscriptionRateCard(context);
                        }
                        break;
                    case 5:
                        EventBus.getDefault().post(new NavigationEvent("MATCHES"));
                        break;
                    case 6:
                        EventBus.getDefault().post(new NavigationEvent("DISCOVER_MISSED_CONNECTIONS"));
                        break;
                }
            }

        }
        else {
            // Without the routing extras, the data URI decides the screen; a null URI is only
            // logged.
            Uri data = intent.getData();
            if(data!=null){
                AppLogger.logInfo(RoutingHelper.class.getSimpleName(), "HANDLE EMAIL DEEPLINK - routeAppToAppropriateScreen: data="+data);
                // Only the final path segment is compared, lowercased first, so a URI ending in
                // Likes routes like one ending in likes; a null or empty segment returns with
                // nothing done.
                String lastPathSegmentStr = data.getLastPathSegment();
                AppLogger.logInfo(RoutingHelper.class.getSimpleName(), "lastPathSegment="+lastPathSegmentStr);
                if(TextUtils.isEmpty(lastPathSegmentStr)){
                    return;
                }else if(lastPathSegmentStr.toLowerCase().equals("premiumbenefits")) {
                    AppLogger.logInfo(RoutingHelper.class.getSimpleName(), "premiumbenefits");
                    context.startActivity(new Intent(context, SubscriptionBenefitsActivity.class));
                } else if(lastPathSegmentStr.toLowerCase().equals("matches"))
                {
                    AppLogger.logInfo(RoutingHelper.class.getSimpleName(), "matches");
                    EventBus.getDefault().post(new NavigationEvent("MATCHES"));
                }else if(lastPathSegmentStr.toLowerCase().equals("whoviewedme")){
                    AppLogger.logInfo(RoutingHelper.class.getSimpleName(), "whoviewedme");
                    context.startActivity(new Intent(context, ViewedMeActivity.class));
                }else if(lastPathSegmentStr.toLowerCase().equals("myprofileview")){
                    AppLogger.logInfo(RoutingHelper.class.getSimpleName(), "myprofileview");
                    EventBus.getDefault().post(new NavigationEvent("ME"));
                }else if(lastPathSegmentStr.toLowerCase().equals("likes")){
                    AppLogger.logInfo(RoutingHelper.class.getSimpleName(), "likes");
                    EventBus.getDefault().post(new NavigationEvent("LIKES_YOU"));
                }else if(lastPathSegmentStr.toLowerCase().equals("profile")){
                    AppLogger.logInfo(RoutingHelper.class.getSimpleName(), "profile");
                    // profile is open to unverified users and reads the uid query parameter;
                    // without it nothing is started.
                    String encryptedUserId = data.getQueryParameter("uid");
                    if(!TextUtils.isEmpty(encryptedUserId)){
                        ProfileG4Activity.startWithEncryptedUserId(context, encryptedUserId);
                    }
                    else{
                        AppLogger.logInfo(RoutingHelper.class.getSimpleName(), "profile - no encryptedUserId - stay on search");
                    }
                }else if(lastPathSegmentStr.toLowerCase().equals("messages")){
                    AppLogger.logInfo(RoutingHelper.class.getSimpleName(), "messages");
                    // Both messages and message gate on verification here, before any helper is
                    // called.
                    if(isVerified){
                        EventBus.getDefault().post(new NavigationEvent("MESSAGES"));
                    }else{
                        showSubscriptionRateCard(context);
                    }
                }else if(lastPathSegmentStr.toLowerCase().equals("message")){
                    AppLogger.logInfo(RoutingHelper.class.getSimpleName(), "message");
                    if(isVerified){
                        // With a uid, the push event is posted and the thread opened; without one,
                        // only the MESSAGES destination is posted.
                        String encryptedUserId = data.getQueryParameter("uid");
                        if(!TextUtils.isEmpty(encryptedUserId)){
                            EventBus.getDefault().post(new MessageNotifier.PushFromUserEvent(encryptedUserId));
                            launchCommunicationHistoryWithUser(context, encryptedUserId);
                        }
                        else{
                            EventBus.getDefault().post(new NavigationEvent("MESSAGES"));
                        }
                    }
                    else{
                        showSubscriptionRateCard(context);
                    }
                } else {
                    // Any other segment is treated as a message link whose sender comes from suid
                    // rather than uid. A verified user without suid gets no navigation at all,
                    // while an unverified user gets the rate card.
                    if(isVerified){
                        String encryptedUserId = data.getQueryParameter("suid");
                        if(!TextUtils.isEmpty(encryptedUserId)){
                            AppLogger.logInfo(RoutingHelper.class.getSimpleName(), "else - launchCommunicationHistoryWithUser - lastPathSegment.toLowerCase(): "+lastPathSegmentStr.toLowerCase());
                            launchCommunicationHistoryWithUser(context, encryptedUserId);
                        }
                    }else{
                        AppLogger.logInfo(RoutingHelper.class.getSimpleName(), "else - showSubscriptionRateCard - lastPathSegment.toLowerCase(): "+lastPathSegmentStr.toLowerCase());
                        showSubscriptionRateCard(context);
                    }
                }
            }else{
                AppLogger.logInfo(RoutingHelper.class.getSimpleName(), "routeAppToAppropriateScreen ignored since data is null");
            }
        }
    }

    /**
     * Re-checks verification itself, so the result matches what callers that already checked would
     * expect; unverified users get the rate card.
     */
    private static void launchCommunicationHistoryWithUser(Context context, String encryptedUserId) {
        if(CurrentUserHelper.isUserVerified()){
            ConversationItem conversationItem = ConversationItem.fromUserId(encryptedUserId);
            MessagesActivity.start(context, conversationItem);
        } else {
            showSubscriptionRateCard(context);
        }

    }

    private static void openExternalUrl(Context context, String externalUrlStr) {
        // Hands the URL to whichever app handles ACTION_VIEW for the parsed URI, leaving the app's
        // own screens untouched.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(externalUrlStr)));
    }

    private static void showSubscriptionRateCard(Context context) {
        // Starts the rate card with no promoid extra, unlike the ACTION_LAUNCH_RATE_CARD deep
        // link.
        context.startActivity(new Intent(context, SubscriptionActivity.class));
    }

}
