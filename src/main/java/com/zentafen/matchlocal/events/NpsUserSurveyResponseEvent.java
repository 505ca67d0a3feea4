/*
 * Response event for the NPS user survey; its constructor only writes a debug log entry.
 */
package com.zentafen.matchlocal.events;

import com.zentafen.matchlocal.logging.AppLogger;

public class NpsUserSurveyResponseEvent extends ResponseEvent {

    public NpsUserSurveyResponseEvent() { AppLogger.logDebug("NpsUserSurveyResponseEvent", "zero argument constructor"); }
}
