/*
 * Reads a Payload array of AbTest entries into a RealmList and wraps it in an AbTestResult through
 * toAbTestResult.
 */
package com.zentafen.android.networklib.model.response;

import com.zentafen.android.networklib.model.AbTest;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;

public class AbTestResponse extends BaseResponse {
    /**
     * Starts as an empty RealmList, so an absent Payload key still gives toAbTestResult a list.
     */
    @SerializedName(value = "Payload") private RealmList<AbTest> payload = new RealmList<>();

    public AbTestResult toAbTestResult() {
        return new AbTestResult(payload);
    }
}
