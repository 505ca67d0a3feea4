/*
 * Request event that carries one integer survey id, fixed at construction.
 */
package com.zentafen.matchlocal.events;

public class EditProfileSurveyRequestEvent extends RequestEvent<EditProfileSurveyResponseEvent>{
    private final int surveyId;

    public EditProfileSurveyRequestEvent(int surveyId) {
        this.surveyId = surveyId;
    }

    public int getSurveyId() {
        return surveyId;
    }

}
