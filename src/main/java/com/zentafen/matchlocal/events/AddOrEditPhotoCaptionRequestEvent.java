package com.zentafen.matchlocal.events;

/**
 * Request for a photo caption change; replied to with AddOrEditPhotoCaptionResponseEvent.
 */
public class AddOrEditPhotoCaptionRequestEvent extends RequestEvent<AddOrEditPhotoCaptionResponseEvent> {
    private int photoIndex;
    private String caption;
    private int photoId;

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
