/*
 * Immutable request naming one photo id, answered by SetPrimaryPhotoResponseEvent; the id is
 * stored exactly as passed.
 */
package com.zentafen.matchlocal.events;

public class SetPrimaryPhotoRequestEvent extends RequestEvent<SetPrimaryPhotoResponseEvent> {
    private final String photoId;

    public SetPrimaryPhotoRequestEvent(String photoId) {
        this.photoId = photoId;
    }

    public String getPhotoId() {
        return photoId;
    }
}
