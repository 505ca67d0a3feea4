/*
 * Raw ResponseEvent subclass with a class-name TAG; its model override returns the inherited
 * BaseResponse unchanged.
 */
package com.zentafen.matchlocal.events.matchtalk;

import com.zentafen.android.networklib.model.response.BaseResponse;
import com.zentafen.matchlocal.events.ResponseEvent;

public class VerifyTokenResponseEvent extends ResponseEvent {

    private static final String TAG = VerifyTokenResponseEvent.class.getSimpleName();

    @Override
    public BaseResponse getResponseModel() {
        return super.getResponseModel();
    }
}
