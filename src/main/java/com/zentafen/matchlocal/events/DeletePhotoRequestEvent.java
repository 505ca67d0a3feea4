/*
 * Request event that carries the String id of the photo to delete, fixed at construction.
 */
package com.zentafen.matchlocal.events;

public class DeletePhotoRequestEvent extends RequestEvent<DeletePhotoResponseEvent> {

    private final String photoId;

    public DeletePhotoRequestEvent(String photoId) {
        this.photoId = photoId;
    }

    public String getPhotoId() {
        return photoId;
    }
}
