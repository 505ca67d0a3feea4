/*
 * Response event that returns the survey payload from its EditProfileSurveyResponse model, or null
 * when there is no model.
 */
package com.zentafen.matchlocal.events;

import com.zentafen.android.networklib.model.EditProfileSurveyPayload;
import com.zentafen.android.networklib.model.response.EditProfileSurveyResponse;

public class EditProfileSurveyResponseEvent extends ResponseEvent {
    public EditProfileSurveyPayload getSurveyPayload() {
        if (getResponseModel() != null)
            return ((EditProfileSurveyResponse) getResponseModel()).getPayload();
        else
            return null;
    }
}
