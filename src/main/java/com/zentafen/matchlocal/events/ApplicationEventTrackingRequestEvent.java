/*
 * Request event that carries a tracking key, optional notification data and optional analytics
 * info, and is sent without authorization. The key is fixed at construction, and the notification
 * and analytics objects can be set afterwards. getTrackingCode combines the current site code with
 * the key.
 */
package com.zentafen.matchlocal.events;

import com.zentafen.android.networklib.model.AnalyticsEvent;
import com.zentafen.android.networklib.model.NotificationInfo;
import com.zentafen.android.networklib.util.SiteUtils;
import com.zentafen.matchlocal.logging.AppLogger;

public class ApplicationEventTrackingRequestEvent extends RequestEvent<ApplicationEventTrackingResponseEvent> {
    private NotificationInfo trackingData;
    private AnalyticsEvent trackingInfo;
    private String key;

    public ApplicationEventTrackingRequestEvent() {
        AppLogger.logDebug("ApplicationEventTrackingRequestEvent", "zero arg constructor");
    }

    public ApplicationEventTrackingRequestEvent(String key) {
        this.key = key;
    }

    /**
     * A null trackingData is skipped, so the field stays null.
     */
    public ApplicationEventTrackingRequestEvent(String key, NotificationInfo trackingData) {
        this(key);
        if (trackingData != null) {
            setTrackingData(trackingData);
        }
    }

    public NotificationInfo getTrackingData() {
        return trackingData;
    }

    public void setTrackingData(NotificationInfo trackingData) {
        this.trackingData = trackingData;
    }

    public String getKey() {
        return key;
    }

    /**
     * Concatenates "SC", the site code and the key; for example, site code 12 and key "open" give
     * "SC12open". A null key is appended as the text "null".
     */
    public String getTrackingCode() {
        return "SC" + SiteUtils.getCurrentSiteCode() + getKey();
    }

    public void setTrackingInfo(AnalyticsEvent trackingInfo) {
        this.trackingInfo = trackingInfo;
    }

    public AnalyticsEvent getTrackingInfo() {
        return trackingInfo;
    }


    /**
     * This request is sent without authorization information.
     */
    @Override
    public boolean needsAuth() {
        return false;
    }
}
