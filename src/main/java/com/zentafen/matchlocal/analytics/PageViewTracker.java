/*
 * Turns named events into tracking requests posted on the default EventBus, and keeps a
 * newest-first stack of page names so that back navigation can re-report the page underneath.
 * Every public track method ends in dispatchTrackingEvents with a type: 0 for a page view, 1 for a
 * user action, 2 for information and 3 for an application event. A page view becomes the current
 * view, and later actions and information are sent as updates tied to its activity id; application
 * events are tied instead to one root view that is created on first need. All state is static and
 * shared by every caller: the stack, its saved copy, the current and root view ids, and a sequence
 * counter. The counter is loaded from AppPreferences on first use and written back only when
 * persistSequenceNumber is called.
 */
package com.zentafen.matchlocal.analytics;

import com.zentafen.android.networklib.http.MatchClient;
import com.zentafen.android.networklib.model.NotificationInfo;
import com.zentafen.android.networklib.util.SiteUtils;
import com.zentafen.matchlocal.config.AppPreferences;
import com.zentafen.matchlocal.events.ApplicationEventTrackingRequestEvent;
import com.zentafen.matchlocal.events.PageCodeEventTrackingRequestEvent;
import com.zentafen.matchlocal.events.TrackUserActivityPostRequestEvent;
import com.zentafen.matchlocal.events.TrackUserActivityPutRequestEvent;
import com.zentafen.matchlocal.flows.messaging.notifications.DateFormatter;
import com.zentafen.matchlocal.logging.AppLogger;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.UUID;

/**
 * This class defines page view event and interactions. It also wraps around {@link AppLogger} to log page views.
 */
public final class PageViewTracker {
    public static final String TAG = "au";

    /**
     * Groups of event names kept for callers; like the other names passed to the track methods,
     * each begins with an underscore, and the session code is added in front of it later.
     */
    public static final String[] bottomNavEvents = new String[] {
            "_Android_bottomnav_matches_clicked",
            "_Android_bottomnav_discover_clicked",
            "_Android_bottomnav_likes_clicked",
            "_Android_bottomnav_inbox_clicked",
            "_Android_bottomnav_profile_clicked"
    };

    public static final String[] searchNearbyEvents = new String[] {
            "_Android_search",
            "_Android_nearby"
    };

    public static final String[] discoverViewEvents = new String[] {
            "_NewDiscover_Recommended_Viewed",
            "_NewDiscover_WhatIf_Viewed"
    };

    public static final String[] likesYouEvents = new String[] {
            "_Android_likesyou",
            "_Android_youlike"
    };

    public static final String[] inboxFreeEvents = new String[] {
            "_Android_inboxmain",
            "_Android_inboxfree"
    };

    public static final String[] inboxOtherEvents = new String[] {
            "_Android_inboxmain",
            "_Android_inboxother"
    };

    /**
     * Event names that also post a SiteMessageEvent besides normal tracking; matching uses
     * List.contains, so it is exact and case-sensitive.
     */
    private static final ArrayList<String> subscriptionSuccessEvents = new ArrayList<>();
    private static final ArrayList<String> likeEvents = new ArrayList<>();
    /**
     * Activity id of the most recent page view; while it is null or empty, actions and information
     * attach to the root view id instead.
     */
    private static String viewId = null;

    /**
     * Page names with the current page first; pushPageViewEvent caps it at 20 entries.
     */
    private static LinkedList<String> pageViewStack = new LinkedList<>();
    /**
     * Snapshot written by savePageViewEventState and copied back by restorePageViewEventState; it
     * starts empty, so a restore before any save clears the stack.
     */
    private static LinkedList<String> savedPageViewStack = new LinkedList<>();
    /**
     * -1 marks the counter as not yet loaded from AppPreferences; after loading it holds the last
     * number handed out.
     */
    private static int sequenceNumber= -1;
    /**
     * Id of the root view, created on first need and never reset in this class.
     */
    private static String appViewId = null;

    static {
        subscriptionSuccessEvents.add("_Onboarding_SubscriptionSuccess");
        subscriptionSuccessEvents.add("_RffScreen_SubscriptionSuccess");
        subscriptionSuccessEvents.add("_Onboarding_RegistrationSuccess");
        subscriptionSuccessEvents.add("_SubscriptionScreen_SubscriptionSuccess");
        subscriptionSuccessEvents.add("_PhotoUploadSuccess");

        likeEvents.add("_ProfileScreen_LikeClicked");
        likeEvents.add("_SearchScreen_photoLikeClicked");
        likeEvents.add("_Stream_PhotoLikeClicked");
        likeEvents.add("_Missed_Connection_Feed_Profile_Liked");
        likeEvents.add("_INFINITEMATCHES_DAILYMATCHES_SWIPED_NO");
        likeEvents.add("_INFINITEMATCHES_DAILYMATCHES_SWIPED_YES");
    }

    private PageViewTracker() {

    }

    /**
     * Tracks an informational event.
     *
     * @param eventConstant The name, or constant string of the event.
     * @see PageViewTracker#trackUserAction(String)
     */
    public static void trackInformation(String eventConstant) {
        // The stack check only guards the debug log that names the current page; the event is sent
        // even when the stack is empty.
        if (pageViewStack != null && !pageViewStack.isEmpty()) {
            AppLogger.logDebug(TAG, "trackInformation: " + eventConstant
                    + " (on page " + pageViewStack.getFirst() + ")");
        }
        // Type 2 sends an update attached to the current page view, with method type 2.
        sendTrackingEvent(2, eventConstant, null, null);
    }

    /**
     * The short form the onboarding and nudge screens call: an informational event.
     */
    public static void track(String eventConstant) {
        trackInformation(eventConstant);
    }

    /**
     * The name the message list calls: a tracked event, counted as a page view as
     * TrackingDelegate.trackEvent does.
     */
    public static void trackEvent(String eventConstant) {
        // Goes through trackPageView, so the name is also pushed onto the page stack and becomes
        // the current view.
        trackPageView(eventConstant);
    }


    /**
     * Tracks an informational event for a viewed user.

     *
     * @param eventConstant The name, or constant string of the event.
     * @param userIdViewed id of the user's profile that the logged in user viewed.
     * @see PageViewTracker#trackUserAction(String)
     */
    public static void trackInformationForUser(String eventConstant, String userIdViewed) {
        if (pageViewStack != null && !pageViewStack.isEmpty()) {
            AppLogger.logDebug(TAG, "trackInformation: " + eventConstant
                    + ", userIdViewed=" + userIdViewed
                    + " (on page " + pageViewStack.getFirst() + ")");
        }

        // The viewed user's id travels only on the PageCodeEventTrackingRequestEvent.
        sendTrackingEvent(2, eventConstant, userIdViewed, null);
    }

    /**
     * Tracks an informational event with event arguments.
     *
     * @param eventConstant The name, or constant string of the event.
     * @param eventArguments Arguments sent with the application event.
     * @see PageViewTracker#trackUserAction(String)
     */
    public static void trackInformationWithArgs(String eventConstant, NotificationInfo eventArguments) {
        if (pageViewStack != null && !pageViewStack.isEmpty()) {
            AppLogger.logDebug(TAG, "trackInformation: " + eventConstant
                    + " (with eventArguments) (on page " + pageViewStack.getFirst() + ")");
        }

        // The arguments travel only on the ApplicationEventTrackingRequestEvent.
        sendTrackingEvent(2, eventConstant, null, eventArguments);
    }

    /**
     * Tracks a page view and pushes it onto the page view stack.
     *
     * @param eventConstant The name, or constant string of the event.
     */
    public static void trackPageView(String eventConstant) {
        AppLogger.logDebug(TAG, "trackPageView: " + eventConstant);
        // Type 0 with push set: the name goes on the stack and its new activity id becomes viewId.
        sendTrackingEvent(0, eventConstant, null, null);
    }

    /**
     * Re-reports the page now on top as a fresh page view without pushing it again, so the stack
     * gains no duplicate; an empty stack sends nothing.
     */
    public static void trackPageViewWhenNavigatingBack() {
        if (pageViewStack != null && !pageViewStack.isEmpty()) {
            AppLogger.logDebug(TAG, "trackPageViewWhenNavigatingBack: " + pageViewStack.getFirst());
            dispatchTrackingEvents(0, pageViewStack.getFirst(), null, null, false);
        }
    }

    /**
     * Tracks a user action on the current page.
     *
     * @param eventConstant The name, or constant string of the event.
     */
    public static void trackUserAction(String eventConstant) {
        if (pageViewStack != null && !pageViewStack.isEmpty()) {
            AppLogger.logDebug(TAG, "trackUserAction: " + eventConstant
                    + " (on page " + pageViewStack.getFirst() + ")");
        }
        // Type 1 attaches to the current page with method type 1 and also records its new activity
        // id on MatchClient.
        sendTrackingEvent(1, eventConstant, null, null);
    }

    public static void trackUserActionLeadingToProfileView(String eventConstant, String userIdViewed) {
        if (pageViewStack != null && !pageViewStack.isEmpty()) {
            AppLogger.logDebug(TAG, "trackUserActionLeadingToProfileView: " + eventConstant
                    + " (on page " + pageViewStack.getFirst() + ")");
        }
        sendTrackingEvent(1, eventConstant, userIdViewed, null);
    }

    /**
     * Type 3 attaches to the root view rather than the current page, so the page stack plays no
     * part.
     */
    public static void trackApplicationEvent(String name) {
        AppLogger.logDebug(TAG, "trackApplicationEvent: " + name);
        sendTrackingEvent(3, name, null, null);
    }

    private static String getSessionCode() {
        return "SC" + SiteUtils.getCurrentSiteCode();
    }

    /**
     * For a site code of 7, "_Android_search" becomes "SC7_Android_search".
     */
    private static String getSessionEventName(String name) {
        return getSessionCode() + name;
    }

    private static void notifySubscriptionSuccess(String name) {

        // For a listed name, a leading underscore is stripped before posting, so
        // "_PhotoUploadSuccess" is posted as "PhotoUploadSuccess" together with the session code.
        if (subscriptionSuccessEvents.contains(name)) {
            String sessionEventName = name;
            if (name.startsWith("_")) {
                sessionEventName = name.substring(1);
            }
            EventBus.getDefault().post(new SiteMessageEvent(sessionEventName, getSessionCode()));
        }
    }



    /**
     * Every public tracking call arrives here with push set; only re-reports of an existing stack
     * entry call dispatchTrackingEvents with push false.
     */
    private static void sendTrackingEvent(int type, String name, String userIdViewed, NotificationInfo eventArgs) {
        dispatchTrackingEvents(type, name, userIdViewed, eventArgs, true);
    }

    private static void dispatchTrackingEvents(int type, String name, String userIdViewed, NotificationInfo eventArgs, boolean push) {
        // A null name is dropped before anything is posted or a sequence number is used.
        if (name == null) {
            return;
        }
        notifySubscriptionSuccess(name);
        String sessionEventName = getSessionEventName(name);
        AppLogger.logError(TAG, "sendTrackingEvents: " + sessionEventName);
        // The application-event request gets the bare name, while the page-code request gets the
        // session-prefixed one.
        EventBus.getDefault().post(new ApplicationEventTrackingRequestEvent(name, eventArgs));
        EventBus.getDefault().post(new PageCodeEventTrackingRequestEvent(sessionEventName, userIdViewed));
        String trackTime = DateFormatter.getTrackTime();
        // Each call gets a fresh random activity id, even when it re-reports a page already on the
        // stack.
        String activityId = UUID.randomUUID().toString();

        if(type==1){
          MatchClient.setUserEventActivityId(activityId);
        }
        // These local names label the type values, which differ from the public method names: type
        // 2, for example, is what trackInformation sends.
        final int POST = 0;
        final int GET_PROFILE = 1;
        final int GET_ME_PROFILE = 2;
        final int GET_APP = 3;

        if (type == POST) {
            if (push) {
                // With push false the page is already on top, so the stack is left unchanged.
                pushPageViewEvent(name);
            }
            // From here on, types 1 and 2 attach to this page view.
            viewId = activityId;
            EventBus.getDefault().post(new TrackUserActivityPostRequestEvent(sessionEventName, activityId, trackTime, nextSequenceNumber()));
        } else if (type == GET_APP) {
            // getAppViewId runs before nextSequenceNumber, so on first use the root view takes
            // number n and this update takes n+1.
            appViewId = getAppViewId();
            EventBus.getDefault().post(new TrackUserActivityPutRequestEvent(activityId, appViewId, sessionEventName, trackTime, nextSequenceNumber(), 1));
        } else {
            // Actions and information are attached to the last viewed page
            String previousViewId = null;

            // getViewId never returns null, because it falls back to the root view id, so only a
            // type outside 0 to 3 reaches the ignored branch below.
            if (type == GET_ME_PROFILE || type == GET_PROFILE) {
                previousViewId = getViewId();
            }

            if (previousViewId != null) {
                // Type 2 sends method type 2 and type 1 sends method type 1.
                int httpMethodType = (type == GET_ME_PROFILE) ? 2 : 1;
                EventBus.getDefault().post(new TrackUserActivityPutRequestEvent(activityId, previousViewId, sessionEventName, trackTime, nextSequenceNumber(), httpMethodType));
            }else {
                AppLogger.logInfo(TAG, "NEW TRACKING SYSTEM IGNORED: " + sessionEventName);
            }
        }
    }

    /**
     * Returns the last page-view id, or the root view id when no page view has been sent.
     */
    private static String getViewId() {
        String nextViewId = null;
        if (viewId == null || viewId.isEmpty()) {
            AppLogger.logInfo(TAG, "no views logged yet, fallback to appviewid");
            nextViewId = getAppViewId();
        } else {
            AppLogger.logError(TAG, "getViewId: " + viewId);
            nextViewId = viewId;
        }
        return nextViewId;
    }

    /**
     * On first call this creates the root view: it posts a random id as a view request named
     * "_ApplicationRootView", without the session prefix, and uses one sequence number; later
     * calls return the cached id.
     */
    private static String getAppViewId() {
        String appViewid = appViewId;
        if (appViewId == null) {
            appViewid = UUID.randomUUID().toString();
            String trackTime = DateFormatter.getTrackTime();
            EventBus.getDefault().post(new TrackUserActivityPostRequestEvent("_ApplicationRootView", appViewid, trackTime, nextSequenceNumber()));
            appViewId = appViewid;
        }
        return appViewid;
    }

    /**
     * Adds at the front and drops the oldest entry once the size passes 20, so after 21 pushes the
     * first page pushed is gone.
     */
    private static void pushPageViewEvent(String eventConstant) {
        pageViewStack.addFirst(eventConstant);
        if (pageViewStack.size() > 20) {
            pageViewStack.removeLast();
        }
    }

    /**
     * Removes the current page event constant from the page view stack.
     */
    public static void removeCurrentPageViewEvent() {
        if (pageViewStack.isEmpty()) {
            AppLogger.logInfo(TAG, "removeCurrentPageViewEventConstant - ignored since there are no items left");
        } else {
            AppLogger.logDebug(TAG, "removeCurrentPageViewEventConstant");
            // After the top is removed, the page beneath is re-reported as the current view; if
            // none remains, nothing is sent.
            pageViewStack.removeFirst();
            trackPageViewWhenNavigatingBack();
        }
    }

    /**
     *  Saves a copy of the page view stack until {@link PageViewTracker#restorePageViewEventState()} is called.
     */
    public static void savePageViewEventState() {
        AppLogger.logDebug(TAG, "savePageViewEventConstantsState");
        savedPageViewStack.clear();
        // Copies the entries in order into the separate saved list, so later pushes and removals
        // on the live stack leave the snapshot unchanged.
        for (String usersProfileSection : pageViewStack) {
            savedPageViewStack.add(usersProfileSection);
        }
    }

    /**
     *  Restores the saved page view stack. See {@link PageViewTracker#savePageViewEventState()}.
     */
    public static void restorePageViewEventState() {
        AppLogger.logDebug(TAG, "restorePageViewEventConstantsState");

        pageViewStack.clear();
        for (String usersProfileSection : savedPageViewStack) {
            pageViewStack.add(usersProfileSection);
        }
        // Re-reports the restored top page so that later actions attach to it rather than to a
        // page viewed in between.
        trackPageViewWhenNavigatingBack();
    }

    /**
     * Returns the next tracking sequence number, loading the persisted value on first use
     * and wrapping around at Integer.MAX_VALUE.
     */
    private static int nextSequenceNumber() {
        // On first use with a persisted value of 41, this call returns 42.
        if (sequenceNumber < 0) {
            sequenceNumber =  AppPreferences.getAppTrackingCounter();
        } else if (sequenceNumber == Integer.MAX_VALUE) {
            sequenceNumber = 0;
        }

        return ++sequenceNumber;
    }

    /**
     * Persists the current sequence number.
     */
    public static void persistSequenceNumber(){
        // Before any number has been issued, nothing is written.
        if (sequenceNumber >= 0) {
            // Writes the last number issued, so the next load continues one above it.
            AppPreferences.setAppTrackingCounter(sequenceNumber);
        }
    }

}
