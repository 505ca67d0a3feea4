/*
 * Same shape as the contacts response: the model is read back as MatchTalkConnectionsResponse.
 */
package com.zentafen.matchlocal.events.matchtalk;

import com.zentafen.android.networklib.model.response.BaseResponse;
import com.zentafen.android.networklib.model.response.MatchTalkConnectionsResponse;
import com.zentafen.matchlocal.events.ResponseEvent;

public class MatchTalkPendingResponseEvent extends ResponseEvent<MatchTalkConnectionsResponse> {

    private static final String TAG = MatchTalkPendingResponseEvent.class.getSimpleName();

    @Override
    public BaseResponse getResponseModel() {
        return super.getResponseModel();
    }

    /**
     * Null without a bound body; a body of another BaseResponse subtype makes the cast throw
     * ClassCastException.
     */
    public MatchTalkConnectionsResponse getConnections() {
        return (MatchTalkConnectionsResponse) getResponseModel();
    }
}
