/*
 * Reads a Payload object into an EditProfileSurveyPayload beside the inherited error; it is null
 * when Payload is absent.
 */
package com.zentafen.android.networklib.model.response;

import com.google.gson.annotations.SerializedName;

import com.zentafen.android.networklib.model.EditProfileSurveyPayload;

public class EditProfileSurveyResponse extends BaseResponse {
    @SerializedName(value = "Payload") private EditProfileSurveyPayload payload;

    public EditProfileSurveyPayload getPayload() {
        return payload;
    }
}
