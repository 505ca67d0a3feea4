/*
 * Handles sign-in, sign-out and session data. Two static helpers run outside the bus. signOut
 * drops tokens and in-flight requests, wipes local data and returns to LoginActivity.
 * refreshProfile clears the onboarding profile cache and posts a ProfileRequestEvent. On the bus,
 * a LoginRequestEvent resets the search filter, posts FlagsEvent(true) and starts the login. The
 * matching LoginResponseEvent saves credentials, posts a ProfileG4RequestEvent, flushes pending
 * tracking events and stores tracking ids. Shortcut data responses load an image and update an app
 * shortcut.
 */
package com.zentafen.matchlocal.subscribers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;

import com.zentafen.android.networklib.http.MatchClient;
import com.zentafen.android.networklib.security.helper.CredentialStore;
import com.zentafen.android.networklib.util.AppPreferences;
import com.zentafen.android.networklib.util.SiteTrackingDetail;
import com.zentafen.matchlocal.abtest.provider.AbTests;
import com.zentafen.matchlocal.abtest.provider.CurrentUserHelper;
import com.zentafen.matchlocal.abtest.provider.EditProfileSurveyCache;
import com.zentafen.matchlocal.abtest.provider.NotiLikesStore;
import com.zentafen.matchlocal.abtest.provider.OnboardingProfileCache;
import com.zentafen.matchlocal.abtest.provider.OnboardingSurveyCache;
import com.zentafen.matchlocal.abtest.provider.ProfileCache;
import com.zentafen.matchlocal.abtest.provider.SearchFilterCache;
import com.zentafen.matchlocal.abtest.provider.UpsellCache;
import com.zentafen.matchlocal.analytics.PageViewTracker;
import com.zentafen.matchlocal.analytics.PendingTrackingEvents;
import com.zentafen.matchlocal.analytics.PictureLoader;
import com.zentafen.matchlocal.analytics.ShortcutHelper;
import com.zentafen.matchlocal.api.ApiRequests;
import com.zentafen.matchlocal.events.FlagsEvent;
import com.zentafen.matchlocal.events.LoginRequestEvent;
import com.zentafen.matchlocal.events.LoginResponseEvent;
import com.zentafen.matchlocal.events.ProfileG4RequestEvent;
import com.zentafen.matchlocal.events.ProfileRequestEvent;
import com.zentafen.matchlocal.events.RetrieveEmailRequestEvent;
import com.zentafen.matchlocal.events.RetrievePasswordRequestEvent;
import com.zentafen.matchlocal.events.ShortcutDataResponseEvent;
import com.zentafen.matchlocal.events.UserRequestEvent;
import com.zentafen.matchlocal.flows.login.LoginActivity;
import com.zentafen.matchlocal.flows.messaging.smartfilter.SmartFilterStore;
import com.zentafen.matchlocal.logging.AppLogger;
import com.zentafen.matchlocal.events.ShortcutDataRequestEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class SessionEventHandler extends BaseEventHandler {
    private static SessionEventHandler instance;

    private SessionEventHandler(Context context) {
        super(context);
    }

    public static synchronized void register(Context context) {
        if (instance == null) {
            instance = new SessionEventHandler(context);
            instance.getEventBus().register(instance);
        }
    }

    /**
     * Tokens are cleared and in-flight requests cancelled before local data is wiped.
     * finishAffinity then closes this activity and those beneath it in the task that share its
     * affinity, leaving the newly started login screen.
     */
    public static void signOut(Activity currentActivity) {
        PageViewTracker.trackUserAction("_SettingsScreen_SignOut");
        MatchClient.getInstance().clearTokens();
        MatchClient.getInstance().cancelAllRequests();
        clearUserData(currentActivity);
        currentActivity.startActivity(new Intent(currentActivity, LoginActivity.class));
        currentActivity.finishAffinity();
    }

    /**
     * Static, so it can run without a registered instance. It resets both the app's config
     * preferences and the networklib AppPreferences, along with the user, credential, survey,
     * likes, filter, profile and upsell stores.
     */
    public static void clearUserData(Activity currentActivity) {
        // The fully qualified name is needed because the imported AppPreferences is the networklib
        // class.
        com.zentafen.matchlocal.config.AppPreferences.setCoachingMessageBoxDisplayedDay(0);
        com.zentafen.matchlocal.config.AppPreferences.setCoachingMessageBoxDismissedDay(0);
        CurrentUserHelper.clearCurrentUser();
        CredentialStore.getInstance().clearCredentials(currentActivity);
        OnboardingProfileCache.clearOnboardingProfile();
        EditProfileSurveyCache.clearEditProfileSurvey();
        OnboardingSurveyCache.clearOnboardingSurvey();
        NotiLikesStore.clearAllLikes();
        com.zentafen.matchlocal.config.AppPreferences.clearTopSpotCounters();
        AppPreferences.getInstance(currentActivity).clear();
        SmartFilterStore.getInstance().clear();
        ProfileCache.clearProfiles();
        UpsellCache.clearUpsellData();
    }

    /**
     * Only posts the request. The fetch itself happens in whichever subscriber handles
     * ProfileRequestEvent.
     */
    public static void refreshProfile() {
        OnboardingProfileCache.clearOnboardingProfile();
        EventBus.getDefault().post(new ProfileRequestEvent(CurrentUserHelper.getUserId()));
    }

    /**
     * Priority Integer.MAX_VALUE places this ahead of other subscribers to the same event that
     * share its thread mode. The filter reset, the username write and FlagsEvent all happen before
     * the login call.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND, priority = Integer.MAX_VALUE)
    public void onMessageEvent(LoginRequestEvent requestEvent) {
        SearchFilterCache.resetSearchFilterForUser(requestEvent.getUsername());
        com.zentafen.matchlocal.config.AppPreferences.setSearchFilterUsername(requestEvent.getUsername());
        EventBus.getDefault().post(new FlagsEvent(true));
        ApiRequests.login(requestEvent);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND, priority = Integer.MAX_VALUE)
    public void onMessageEvent(LoginResponseEvent responseEvent) {
        AppLogger.logInfo(TAG, "LoginResponseEvent");

        // Credentials come from the original request, which is cast to LoginRequestEvent. They are
        // saved only when the response has model data. A user id of 42 is stored as the string
        // "42".
        if (responseEvent.hasModelData()) {
            final LoginRequestEvent loginRequestEvent = (LoginRequestEvent) responseEvent.getRequestEvent();
            CredentialStore.getInstance().saveCredentials(context, loginRequestEvent.getUsername(), loginRequestEvent.getPassword());

            if (responseEvent.getUser() != null) {
                com.zentafen.matchlocal.config.AppPreferences.setPreviousUserId(String.valueOf(responseEvent.getUser().getUserId()));
                AppLogger.logInfo(TAG, "LoginResponseEvent -> ProfileG4RequestEvent");
                EventBus.getDefault().post(new ProfileG4RequestEvent(responseEvent.getUser().getEncryptedUserId()));
            }
        }

        // Runs whether or not the login returned data, so pending events are flushed even after a
        // failed login.
        PendingTrackingEvents.flushPendingEvent();
        PendingTrackingEvents.flushPendingDeferredEvent();

        saveTrackingIds();
    }

    /**
     * If the first put succeeds and the second throws, only tracking_id is written; the exception
     * is printed and the method returns.
     */
    private void saveTrackingIds() {
        try {
            AppPreferences.getInstance(context).putString("tracking_id",
                    SiteTrackingDetail.forDefaultLocale().getMediumId());

            AppPreferences.getInstance(context).putString("banner_id",
                    SiteTrackingDetail.forDefaultLocale().getCampaignId());
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND, priority = Integer.MAX_VALUE)
    public void onMessageEvent(UserRequestEvent requestEvent) {
        ApiRequests.getUser(requestEvent);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND, priority = Integer.MAX_VALUE)
    public void onMessageEvent(RetrieveEmailRequestEvent requestEvent) {
        ApiRequests.retrieveEmail(requestEvent);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND, priority = Integer.MAX_VALUE)
    public void onMessageEvent(RetrievePasswordRequestEvent requestEvent) {
        ApiRequests.retrievePassword(requestEvent);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND, priority = Integer.MAX_VALUE)
    public void onMessageEvent(ShortcutDataResponseEvent responseEvent) {
        AppLogger.logDebug(TAG, "shortcut: onMessageEvent(ShortcutDataResponseEvent responseEvent)");
        // Returns early below Android O, for a null event, when there is no first item or its
        // image URL is empty, or when the shortcut test is off.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || responseEvent == null || responseEvent.getFirstItem() == null || TextUtils.isEmpty(responseEvent.getFirstItem().getImageUrl()) || !AbTests.isShortcutsTest()) {
            return;
        }

        AppLogger.logDebug(TAG, String.format("shortcut data received responseEvent: %s %s %s %s", responseEvent.isUnread(), responseEvent.getShortcutId(), responseEvent.getHandle(), responseEvent.getFirstItem().getImageUrl()));
        Bitmap bitmap = PictureLoader.loadBitmapFromUrl(responseEvent.getFirstItem().getImageUrl(), responseEvent.isUnread());
        // If the bitmap cannot be loaded, nothing is updated.
        if (bitmap != null) {
            AppLogger.logDebug(TAG, "shortcut data bitmap size: " + bitmap.getByteCount());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                ShortcutHelper.updateShortcutById(context, responseEvent.getShortcutId(), true, bitmap);
            }
        }
    }

    /**
     * Unlike the other handlers in this class, this one keeps the default priority.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(ShortcutDataRequestEvent requestEvent) {
        ApiRequests.getShortcutData(requestEvent);
    }
}
