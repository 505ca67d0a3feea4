/*
 * Body for a complaint report. The constructor sets all four fields, and Gson writes them under
 * their camelCase keys.
 */
package com.zentafen.android.networklib.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ComplaintRequest {
    @SerializedName("userId")
    private @Expose String userId;
    @SerializedName("reasonId")
    private @Expose int reasonId;
    @SerializedName("complaintText")
    private @Expose String complaintText;
    @SerializedName("isDetailedReport")
    private @Expose boolean isDetailedReport;

    public ComplaintRequest(String userId, int reasonId, String complaintText, boolean isDetailedReport) {
        this.userId = userId;
        this.reasonId = reasonId;
        this.complaintText = complaintText;
        this.isDetailedReport = isDetailedReport;
    }
}
