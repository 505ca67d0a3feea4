/*
 * Turns the bound response into a list of VoicemailMessage by casting the model to
 * QuestionListResponse and taking its items.
 */
package com.zentafen.matchlocal.events.matchtalk;

import java.util.ArrayList;

import com.zentafen.android.networklib.model.VoicemailMessage;
import com.zentafen.android.networklib.model.response.BaseResponse;
import com.zentafen.android.networklib.model.response.QuestionListResponse;
import com.zentafen.matchlocal.events.ResponseEvent;

public class GetVoicemailsResponseEvent extends ResponseEvent<QuestionListResponse> {

    private static final String TAG = GetVoicemailsResponseEvent.class.getSimpleName();

    public GetVoicemailsResponseEvent() {}

    @Override
    public BaseResponse getResponseModel() {
        return super.getResponseModel();
    }

    public QuestionListResponse getVoicemailsResponse() {
        return (QuestionListResponse) getResponseModel();
    }

    /**
     * Without a model, e.g. after a failure, returns a new empty list rather than null, so callers
     * can iterate directly; each such call builds a fresh list.
     */
    public ArrayList<VoicemailMessage> getVoicemails() {
        return getVoicemailsResponse() == null ? new ArrayList<VoicemailMessage>()
                : getVoicemailsResponse().getItems();
    }
}
