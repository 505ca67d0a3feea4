package com.zentafen.matchlocal.events;

public class PhotoUploadRequestEvent extends RequestEvent<PhotoUploadResponseEvent> {
    private String photoImageSource;
    private boolean idVerification;
    private int photoId;
    private String path;
    private String caption;
    private String requestId;
    private int photoNum;

    /**
     * A profile photo upload.
     */
    public PhotoUploadRequestEvent(String photoImageSource, int photoId, String path, String caption) {
        this.photoImageSource = photoImageSource == null ? "default" : photoImageSource;
        this.photoId = photoId;
        this.path = path;
        this.caption = caption;
    }

    public PhotoUploadRequestEvent(boolean idVerification, int userId, String path, String requestId) {
        this("default", idVerification, userId, path, requestId);
    }

    /**
     * An upload from the identity-verification screens; the user id goes where a photo id would.
     */
    public PhotoUploadRequestEvent(String photoImageSource, boolean idVerification, int userId, String path, String requestId) {
        this(photoImageSource, userId, path, null);
        this.idVerification = idVerification;
        this.requestId = requestId;
    }

    public String getPhotoImageSource() {
        return photoImageSource;
    }

    public boolean isIdVerification() {
        return idVerification;
    }

    public int getPhotoId() {
        return photoId;
    }

    public String getPath() {
        return path;
    }

    public String getCaption() {
        return caption;
    }

    public String getRequestId() {
        return requestId;
    }

    public int getPhotoNum() {
        return photoNum;
    }

    /**
     * True for uploads from the identity-verification screens, which carry their request id.
     */
    public boolean hasRequestId() {
        return requestId != null;
    }

    /**
     * Identity-verification photos go to the certification endpoint.
     */
    public boolean usesNewOnboarding() {
        return idVerification;
    }

}
