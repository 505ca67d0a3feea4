/*
 * Gson fills an int invite status and a sender user id on top of the fields BaseResponse carries.
 * Both have getters only, so the object is read-only once parsed, and a missing inviteStatus key
 * reads as 0.
 */
package com.zentafen.android.networklib.model;

import com.google.gson.annotations.SerializedName;
import com.zentafen.android.networklib.model.response.BaseResponse;

/**
 * The answer to accepting or declining a MatchTalk invite.
 */
public class MatchTalkInviteResponse extends BaseResponse {
    @SerializedName("inviteStatus")
    private int inviteStatus;
    @SerializedName("senderUserId")
    private String senderUserId;

    public MatchTalkInviteResponse() {
    }

    public int getInviteStatus() {
        return inviteStatus;
    }

    public String getSenderUserId() {
        return senderUserId;
    }
}
