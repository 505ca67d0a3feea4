package com.zentafen.matchlocal.flows.photogallery;

import java.io.Serializable;

/**
 * The member whose photos the gallery shows, handed to it in the "PROFILE" extra: name for the
 * title, user id for likes and comments, whether a like may still be sent, and the primary photo.
 */
public class GalleryProfile implements Serializable {
    private final String displayName;
    private final String userId;
    private boolean canSendUserLike;
    private String imageUrl;
    private String primaryPhotoGuid;
    private String primaryPhotoUri;

    public GalleryProfile(String displayName, String userId, boolean canSendUserLike) {
        this.displayName = displayName;
        this.userId = userId;
        this.canSendUserLike = canSendUserLike;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getUserId() {
        return userId;
    }

    public boolean canLike() {
        return canSendUserLike;
    }

    public void setCanSendUserLike(boolean canSendUserLike) {
        this.canSendUserLike = canSendUserLike;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getPrimaryPhotoGuid() {
        return primaryPhotoGuid;
    }

    public void setPrimaryPhotoGuid(String primaryPhotoGuid) {
        this.primaryPhotoGuid = primaryPhotoGuid;
    }

    public String getPrimaryPhotoUri() {
        return primaryPhotoUri;
    }

    public void setPrimaryPhotoUri(String primaryPhotoUri) {
        this.primaryPhotoUri = primaryPhotoUri;
    }
}
