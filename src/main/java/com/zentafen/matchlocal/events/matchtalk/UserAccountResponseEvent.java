/*
 * Raw ResponseEvent subclass whose model override simply returns the inherited BaseResponse or
 * null.
 */
package com.zentafen.matchlocal.events.matchtalk;

import com.zentafen.android.networklib.model.response.BaseResponse;
import com.zentafen.matchlocal.events.ResponseEvent;

public class UserAccountResponseEvent extends ResponseEvent {

    @Override
    public BaseResponse getResponseModel() {
        return super.getResponseModel();
    }
}
