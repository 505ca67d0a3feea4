/*
 * Response event typed to plain BaseResponse; its model override returns the inherited value, so
 * no cast can fail here.
 */
package com.zentafen.matchlocal.events.matchtalk;

import com.zentafen.android.networklib.model.response.BaseResponse;
import com.zentafen.matchlocal.events.ResponseEvent;

public class PhoneVerificationResponeEvent extends ResponseEvent<BaseResponse> {

    private static final String TAG = PhoneVerificationResponeEvent.class.getSimpleName();

    @Override
    public BaseResponse getResponseModel() {
        return super.getResponseModel();
    }

}
