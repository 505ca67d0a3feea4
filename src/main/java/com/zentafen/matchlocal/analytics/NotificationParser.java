/*
 * Turns the two ways a notification reaches the app, a Bundle of extras or a deep-link uri, into a
 * NotificationInfo. Both methods return null for null input. Otherwise they return a new object
 * holding only the fields that could be found.
 */
package com.zentafen.matchlocal.analytics;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.zentafen.android.networklib.model.NotificationInfo;

public class NotificationParser {
    public static NotificationInfo parseNotificationExtras(Bundle extras) {
        NotificationInfo info = null;
        if (extras != null) {
            info = new NotificationInfo();
            // Each field is set only when its key is present; an absent key leaves that field as
            // the new NotificationInfo holds it.
            if (extras.containsKey("crm_id")) {
                info.setNotificationId(extras.getString("crm_id"));
            }
            if (extras.containsKey("deep_link_action")) {
                info.setDeeplink(extras.getString("deep_link_action"));
            }
            if (extras.containsKey("notification_type")) {
                info.setNotificationTypeName(extras.getString("notification_type"));
            }
            if (extras.containsKey("notification_type_id")) {
                info.setNotificationTypeId(extras.getString("notification_type_id"));
            }
            if (extras.containsKey("tracking")) {
                info.setTrackingId(extras.getString("tracking"));
            }
            if (extras.containsKey("banner")) {
                info.setBannerId(extras.getString("banner"));
            }
        }
        return info;
    }

    public static NotificationInfo parseNotificationUri(Uri notificationUri) {
        NotificationInfo info = null;
        if (notificationUri != null) {
            info = new NotificationInfo();
            String host = notificationUri.getHost();
            String path = notificationUri.getEncodedPath();
            String query = notificationUri.getQuery();
            String encodedQuery = notificationUri.getEncodedQuery();
            String fullUrl = "https://" + host + path;
            if (!TextUtils.isEmpty(encodedQuery)) {
                fullUrl += "?" + encodedQuery;
            }
            info.setFullUrl(fullUrl);
            // Only a host containing the fixed domain string gets a notification id, taken from
            // the decoded query. As a substring test, it matches any host that contains that
            // string.
            if (host != null && host.contains("crmappdirect.services.example")) {
                QueryExtractor queryExtractor = new QueryExtractor();
                queryExtractor.parseQuery(query);
                info.setNotificationId(queryExtractor.getEmailId());
            }
        }
        return info;
    }
}
