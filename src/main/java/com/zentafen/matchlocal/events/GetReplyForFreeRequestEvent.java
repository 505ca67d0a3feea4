/*
 * Request event with no fields, whose constructor only writes a debug log line.
 */
package com.zentafen.matchlocal.events;

import com.zentafen.matchlocal.logging.AppLogger;

public class GetReplyForFreeRequestEvent extends RequestEvent<GetReplyForFreeResponseEvent> {
    public GetReplyForFreeRequestEvent() {
        AppLogger.logDebug("GetReplyForFreeRequestEvent", "zero arg constructor");
    }
}
