/*
 * Response event whose model is read back as a UserStatusList.
 */
package com.zentafen.matchlocal.events.onepush;

import com.zentafen.android.networklib.model.response.BaseResponse;
import com.zentafen.android.networklib.model.search.UserStatusList;
import com.zentafen.matchlocal.events.ResponseEvent;

public class OnePushResponseEvent extends ResponseEvent<UserStatusList> {
    @Override
    public BaseResponse getResponseModel() {
        return getUserStatuses();
    }

    public UserStatusList getUserStatuses() {
        // If the stored model has another type, this cast throws ClassCastException, and so does
        // getResponseModel, which delegates here.
        return (UserStatusList) super.getResponseModel();
    }
}
