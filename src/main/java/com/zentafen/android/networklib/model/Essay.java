/*
 * Stores one profile essay, with its title, hint, approved text, pending text and approval status.
 * The helper methods derive what to show and what state the essay is in. Status codes: 1 pending,
 * 2 approved, 3 rejected.
 */
package com.zentafen.android.networklib.model;

import com.google.gson.annotations.SerializedName;
import io.realm.RealmObject;

/**
 * One essay of a profile: text is the approved text, pendingText what awaits review.
 * approvalStatus: 1 pending, 2 approved, 3 rejected.
 */
public class Essay extends RealmObject {
    @SerializedName("attributeType")
    private int attributeType;
    @SerializedName("displayTitle")
    private String displayTitle;
    @SerializedName("hint")
    private String hint;
    @SerializedName("text")
    private String text;
    @SerializedName("pendingText")
    private String pendingText;
    /**
     * The status is an Integer, not an int, so it can be null. Each status helper checks for null
     * first and returns false in that case.
     */
    @SerializedName("approvalStatus")
    private Integer approvalStatus;

    public Essay() {
    }

    public int getAttributeType() {
        return attributeType;
    }

    public void setAttributeType(int attributeType) {
        this.attributeType = attributeType;
    }

    public String getDisplayTitle() {
        return displayTitle;
    }

    public void setDisplayTitle(String displayTitle) {
        this.displayTitle = displayTitle;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getPendingText() {
        return pendingText;
    }

    public Integer getApprovalStatus() {
        return approvalStatus;
    }

    public void setApprovalStatus(Integer approvalStatus) {
        this.approvalStatus = approvalStatus;
    }

    /**
     * Prefers the text under review. With pendingText "new" and text "old", it returns "new". With
     * pendingText null, it returns "old".
     */
    public String getPendingOrApprovedText() {
        return pendingText != null ? pendingText : text;
    }

    /**
     * Pending means status code 1. A null status gives false, not an exception.
     */
    public boolean isApprovalPending() {
        return approvalStatus != null && approvalStatus == 1;
    }

    public boolean isApprovalRejected() {
        return approvalStatus != null && approvalStatus == 3;
    }

    /**
     * This check looks only at pendingText, not at the status code. So it can be true while
     * isApprovalPending is false, for example with status 3 and pendingText set.
     */
    public boolean isPending() {
        return pendingText != null;
    }

    public boolean isApproved() {
        return approvalStatus != null && approvalStatus == 2;
    }
}
