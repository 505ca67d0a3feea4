/*
 * Response event typed to plain BaseResponse; its public no-arg constructor lets RequestEvent
 * build it reflectively, and the model override returns the inherited value unchanged.
 */
package com.zentafen.matchlocal.events.matchtalk;

import com.zentafen.android.networklib.model.response.BaseResponse;
import com.zentafen.matchlocal.events.ResponseEvent;

public class GetVoicemailsDataResponseEvent extends ResponseEvent<BaseResponse> {

    private static final String TAG = GetVoicemailsDataResponseEvent.class.getSimpleName();

    public GetVoicemailsDataResponseEvent() {}

    @Override
    public BaseResponse getResponseModel() {
        return super.getResponseModel();
    }
}
