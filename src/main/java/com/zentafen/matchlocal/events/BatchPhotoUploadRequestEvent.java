/*
 * Request event that describes one photo in a batch upload: its source label, its number in the
 * batch, its id, its file path, an optional original path and a caption. Both constructors replace
 * a null source with "default", and only the six-argument constructor sets an original path.
 * toString appends every value except the id to the superclass text.
 */
package com.zentafen.matchlocal.events;

public class BatchPhotoUploadRequestEvent extends RequestEvent<BatchPhotoUploadResponseEvent> {
    private String photoImageSource;
    private int photoNum;
    private final int photoId;
    private final String path;
    private final String originalPath;
    private final String caption;

    public BatchPhotoUploadRequestEvent(String photoImageSource, int photoId, String path, String caption, int photoNum) {
        // Because a null source becomes "default", getPhotoImageSource never returns null.
        if (photoImageSource == null) {
            this.photoImageSource = "default";
        } else {
            this.photoImageSource = photoImageSource;
        }

        this.photoNum = photoNum;
        this.photoId = photoId;
        this.path = path;
        this.caption = caption;
        // A final field must be definitely assigned, so this constructor sets it to null
        // explicitly.
        this.originalPath = null;
    }

    /**
     * Same as the five-argument constructor, but also keeps the original path.
     */
    public BatchPhotoUploadRequestEvent(String photoImageSource, int photoId, String path, String caption, int photoNum, String originalPath) {
        if (photoImageSource == null) {
            this.photoImageSource = "default";
        } else {
            this.photoImageSource = photoImageSource;
        }
        this.photoNum = photoNum;
        this.photoId = photoId;
        this.path = path;
        this.caption = caption;
        this.originalPath = originalPath;
    }

    public String getPhotoImageSource() {
        return photoImageSource;
    }

    public int getPhotoNum() {
        return photoNum;
    }

    public int getPhotoId() {
        return photoId;
    }

    public String getPath() {
        return path;
    }

    public String getOriginalPath() {
        return originalPath;
    }

    public String getCaption() {
        return caption;
    }

    /**
     * After the superclass text this adds a new line, then text such as "| photoNum: 2 path: ...
     * caption: ..."; null fields print as "null".
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(super.toString());
        sb.append("\n| photoNum: ").append(photoNum);
        sb.append(" path: ").append(this.path);
        sb.append(" caption: ").append(this.caption);
        sb.append(" originalPath: ").append(this.originalPath);
        sb.append(" photoImageSource: ").append(this.photoImageSource);
        return sb.toString();
    }
}
