package com.zentafen.matchlocal.events;

public class CommentOnPhotoRequestEvent extends RequestEvent<CommentOnPhotoResponseEvent> {
    private String caption;
    private String userId;
    private String photoId;
    private int photoIndex;

    /**
     * A comment on the photo photoId of the user userId, sent as a message to that user.
     */
    public CommentOnPhotoRequestEvent(String caption, String userId, String photoId, int photoIndex) {
        this.caption = caption;
        this.userId = userId;
        this.photoId = photoId;
        this.photoIndex = photoIndex;
    }

    public String getCaption() {
        return caption;
    }

    public String getUserId() {
        return userId;
    }

    public String getPhotoId() {
        return photoId;
    }

    public int getPhotoIndex() {
        return photoIndex;
    }
}
