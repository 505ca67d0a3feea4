/*
 * Request event that carries one photo id, held as a String, for deleting a photo caption.
 */
package com.zentafen.matchlocal.events;

public class DeletePhotoCaptionRequestEvent extends RequestEvent<DeletePhotoCaptionResponseEvent> {

    private final String photoId;

    public DeletePhotoCaptionRequestEvent(String photoId) {
        this.photoId = photoId;
    }

    public String getPhotoId() {
        return photoId;
    }
}
