package com.zentafen.matchlocal.events;

public class DeletePhotoResponseEvent extends ResponseEvent {
    /**
     * Success only when a raw response exists and its b() equals 204; any other value fails.
     */
    @Override
    public boolean isSuccess() {
        f.r response = getRawResponse();
        if (response == null) {
            return false;
        }
        return response.b() == 204;
    }
}
