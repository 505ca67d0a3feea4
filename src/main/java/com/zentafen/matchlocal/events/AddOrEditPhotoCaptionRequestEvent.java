/*
 * Request event that holds a photo index, a photo id and a caption for adding or editing a
 * caption. Only the three-argument constructor sets these values.
 */
package com.zentafen.matchlocal.events;

public class AddOrEditPhotoCaptionRequestEvent extends RequestEvent<AddOrEditPhotoCaptionResponseEvent> {
    private int photoIndex;
    private String caption;
    private int photoId;

    /**
     * Leaves the index and the id at 0 and the caption null.
     */
    public AddOrEditPhotoCaptionRequestEvent() {
    }

    public AddOrEditPhotoCaptionRequestEvent(int photoIndex, int photoId, String caption) {
        this.photoIndex = photoIndex;
        this.photoId = photoId;
        this.caption = caption;
    }

    public int getPhotoId() {
        return photoId;
    }

    public int getPhotoIndex() {
        return photoIndex;
    }

    public String getCaption() {
        return caption;
    }
}
