/*
 * Request event for the NPS user survey, carrying no data of its own.
 */
package com.zentafen.matchlocal.events;

public class NpsUserSurveyRequestEvent extends RequestEvent<NpsUserSurveyResponseEvent> {

}
