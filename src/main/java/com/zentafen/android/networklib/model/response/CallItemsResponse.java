/*
 * Carries a callId string and a list of UserSummary items; both stay null when their JSON keys are
 * absent, since neither field has a non-null default.
 */
package com.zentafen.android.networklib.model.response;

import com.google.gson.annotations.SerializedName;

import com.zentafen.android.networklib.model.UserSummary;

import java.util.List;

public class CallItemsResponse extends BaseResponse {
    @SerializedName(value = "callId")
    private String callId;

    @SerializedName(value = "items")
    private List<UserSummary> items = null;

    public String getCallId() {
        return callId;
    }

    public List<UserSummary> getItems() {
        return items;
    }
}
