/*
 * Response whose JSON key Payload is read by Gson into a RealmList of NewOnboardingSurveyPayload;
 * the getter hands back that same list, or null if the key is absent.
 */
package com.zentafen.android.networklib.model.response;

import com.google.gson.annotations.SerializedName;
import com.zentafen.android.networklib.model.NewOnboardingSurveyPayload;

import io.realm.RealmList;

public class OnboardingSurveyResult extends BaseResponse {

    @SerializedName("Payload")
    private RealmList<NewOnboardingSurveyPayload> payload;

    public RealmList<NewOnboardingSurveyPayload> getPayload() {
        return payload;
    }
}
