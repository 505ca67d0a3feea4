/*
 * Reads the invite status as the response model cast to ObjectListResponse.
 */
package com.zentafen.matchlocal.events.matchtalk;

import com.zentafen.android.networklib.model.response.BaseResponse;
import com.zentafen.android.networklib.model.response.ObjectListResponse;
import com.zentafen.matchlocal.events.ResponseEvent;

public class GetMatchTalkInviteStatusResponseEvent extends ResponseEvent<ObjectListResponse> {
    private static final String TAG = GetMatchTalkInviteStatusResponseEvent.class.getSimpleName();

    @Override
    public BaseResponse getResponseModel() {
        return super.getResponseModel();
    }

    /**
     * Returns null when no body is bound; a body of another BaseResponse subtype throws
     * ClassCastException.
     */
    public ObjectListResponse getInviteStatus() {
        return (ObjectListResponse) getResponseModel();
    }
}
