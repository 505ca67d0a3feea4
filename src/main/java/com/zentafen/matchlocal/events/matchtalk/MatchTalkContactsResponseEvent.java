/*
 * Exposes the response model cast to MatchTalkConnectionsResponse.
 */
package com.zentafen.matchlocal.events.matchtalk;

import com.zentafen.android.networklib.model.response.BaseResponse;
import com.zentafen.android.networklib.model.response.MatchTalkConnectionsResponse;
import com.zentafen.matchlocal.events.ResponseEvent;

public class MatchTalkContactsResponseEvent extends ResponseEvent<MatchTalkConnectionsResponse> {

    private static final String TAG = MatchTalkContactsResponseEvent.class.getSimpleName();

    @Override
    public BaseResponse getResponseModel() {
        return super.getResponseModel();
    }

    /**
     * Null when no body is bound; any other BaseResponse subtype in the body makes the cast throw
     * ClassCastException.
     */
    public MatchTalkConnectionsResponse getConnections() {
        return (MatchTalkConnectionsResponse) getResponseModel();
    }
}
