/*
 * Response event whose ItemsResponse model is returned only when the response succeeded. On
 * failure, getResponseModel and hasModelData both give null.
 */
package com.zentafen.matchlocal.events.subscriptionbenefits;

import com.zentafen.android.networklib.model.ItemsResponse;
import com.zentafen.android.networklib.model.response.BaseResponse;
import com.zentafen.matchlocal.events.ResponseEvent;

public class SubscriptionsResponseEvent extends ResponseEvent<ItemsResponse> {
    @Override
    public BaseResponse getResponseModel() {
        return hasModelData();
    }

    public ItemsResponse hasModelData() {
        // The cast runs only after isSuccess passes, so a failure never reaches it.
        if (isSuccess()) {
            return (ItemsResponse) super.getResponseModel();
        } else {
            return null;
        }
    }
}
