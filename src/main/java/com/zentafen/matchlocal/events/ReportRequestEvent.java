/*
 * Carries a report against a user: the string user id, an int reason id and free complaint text,
 * all stored unchecked; a null complaint text stays null.
 */
package com.zentafen.matchlocal.events;

public class ReportRequestEvent extends RequestEvent<ReportResponseEvent> {
    private String userId;
    private int reasonId;
    private String complaintText;

    public ReportRequestEvent(String userId, int reasonId, String complaintText) {
        this.userId = userId;
        this.reasonId = reasonId;
        this.complaintText = complaintText;
    }

    public String getUserId() {
        return userId;
    }

    public int getReasonId() {
        return reasonId;
    }

    public String getComplaintText() {
        return complaintText;
    }
}
