/*
 * Carries a single enabled flag, which stays false unless the response sets it.
 */
package com.zentafen.android.networklib.model;

import com.zentafen.android.networklib.model.response.BaseResponse;

public class EnabledResponse extends BaseResponse {
    private boolean enabled;

    public boolean isEnabled() {
        return enabled;
    }
}
