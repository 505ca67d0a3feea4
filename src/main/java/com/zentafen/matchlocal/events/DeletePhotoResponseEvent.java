package com.zentafen.matchlocal.events;

public class DeletePhotoResponseEvent extends ResponseEvent {
    /**
     * Success only when a raw response exists and its code() equals 204; any other value fails.
     */
    @Override
    public boolean isSuccess() {
        retrofit2.Response response = getRawResponse();
        if (response == null) {
            return false;
        }
        return response.code() == 204;
    }
}
