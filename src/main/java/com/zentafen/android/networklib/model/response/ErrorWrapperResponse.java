/*
 * Wraps a FlybyResponse given at construction so it can be handled as a BaseResponse; the
 * inherited error field starts null.
 */
package com.zentafen.android.networklib.model.response;

import com.zentafen.android.networklib.model.FlybyResponse;

public class ErrorWrapperResponse extends BaseResponse {
    private final FlybyResponse result;

    public ErrorWrapperResponse(FlybyResponse result) {
        this.result = result;
    }

    public FlybyResponse getResult() {
        return result;
    }
}
