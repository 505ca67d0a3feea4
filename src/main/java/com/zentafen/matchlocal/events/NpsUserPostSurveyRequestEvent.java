/*
 * Request event wrapping the user survey to be posted, as given to the constructor.
 */
package com.zentafen.matchlocal.events;

import com.zentafen.android.networklib.model.UserSurvey;

public class NpsUserPostSurveyRequestEvent extends RequestEvent<NpsUserPostSurveyResponseEvent> {

    /**
     * Package-private, so other classes in this package can read or replace it directly.
     */
    UserSurvey survey = null;

    public NpsUserPostSurveyRequestEvent(UserSurvey survey){
        this.survey = survey;
    }

    public UserSurvey getSurvey() {
        return survey;
    }
}
