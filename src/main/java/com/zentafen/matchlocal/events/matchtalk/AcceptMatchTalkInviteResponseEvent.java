/*
 * Narrows the response model to MatchTalkInviteResponse and, once an invite is parsed, returns the
 * contact id from the bound accept request.
 */
package com.zentafen.matchlocal.events.matchtalk;

import com.zentafen.android.networklib.model.MatchTalkInviteResponse;
import com.zentafen.android.networklib.model.response.BaseResponse;
import com.zentafen.matchlocal.events.ResponseEvent;

public class AcceptMatchTalkInviteResponseEvent extends ResponseEvent<MatchTalkInviteResponse> {

    private static final String TAG = MatchTalkContactsResponseEvent.class.getSimpleName();

    /**
     * Routes through getInviteResponse, which calls super.getResponseModel, so this override does
     * not recurse into itself.
     */
    @Override
    public BaseResponse getResponseModel() {
        return getInviteResponse();
    }

    public MatchTalkInviteResponse getInviteResponse() {
        return (MatchTalkInviteResponse) super.getResponseModel();
    }

    public MatchTalkInviteResponse getInvite() {
        return getInviteResponse();
    }

    /**
     * Casts the bound request, so binding any other request type throws ClassCastException once an
     * invite is present.
     */
    public String getContactIdFromRequest() {
        if (getInvite() != null) {
            AcceptMatchTalkInviteRequestEvent request = (AcceptMatchTalkInviteRequestEvent) getRequestEvent();
            return request.getContactId();
        }
        return null;
    }
}
