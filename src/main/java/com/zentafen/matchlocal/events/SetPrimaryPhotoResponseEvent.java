package com.zentafen.matchlocal.events;

import retrofit2.Response;

public class SetPrimaryPhotoResponseEvent extends ResponseEvent {

    /**
     * Success depends only on the raw response, and a missing one counts as failure.
     */
    @Override
    public boolean isSuccess() {
        Response rawResponse = getRawResponse();
        if (rawResponse == null) {
            return false;
        }
        // 204 No Content means the primary photo was set
        return rawResponse.code() == 204;
    }
}
