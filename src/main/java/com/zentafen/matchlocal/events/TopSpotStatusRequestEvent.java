/*
 * Request with no payload whose constructor only writes a debug log; two static strings hold the
 * discover and dashboard source names.
 */
package com.zentafen.matchlocal.events;

import com.zentafen.matchlocal.logging.AppLogger;

public class TopSpotStatusRequestEvent extends RequestEvent<TopSpotStatusResponseEvent> {
    public static String SOURCE_DISCOVER = "discover";
    public static String SOURCE_DASHBOARD = "dashboard";

    public TopSpotStatusRequestEvent() {
        AppLogger.logDebug("need line","to break on");
    }
}
