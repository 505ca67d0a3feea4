/*
 * Response event for posting an NPS survey; its constructor only writes a debug log entry.
 */
package com.zentafen.matchlocal.events;

import com.zentafen.matchlocal.logging.AppLogger;

public class NpsUserPostSurveyResponseEvent extends ResponseEvent {

    public NpsUserPostSurveyResponseEvent() { AppLogger.logDebug("NpsUserPostSurveyResponseEvent", "zero argument constructor"); }
}
