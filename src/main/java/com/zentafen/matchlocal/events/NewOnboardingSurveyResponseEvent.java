/*
 * Response event that casts its response model to OnboardingSurveyResult and returns null when no
 * model exists.
 */
package com.zentafen.matchlocal.events;

import com.zentafen.android.networklib.model.response.OnboardingSurveyResult;

public class NewOnboardingSurveyResponseEvent extends ResponseEvent{
	
	public OnboardingSurveyResult getSurvey() {
		OnboardingSurveyResult response = null;

        if (getResponseModel() != null) {
        	response = (OnboardingSurveyResult) getResponseModel();
        }

        return response;
	}

}
