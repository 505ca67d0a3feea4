/*
 * Describes one profile photo as parsed from JSON: its id, URI, primary flags, ordinal, caption,
 * approval state, and like and comment counts. Setters let callers change the URI, primary flag,
 * caption, approval code and a local hidden flag. isApproved interprets the approval code.
 */
package com.zentafen.android.networklib.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class ProfilePhoto implements Serializable {
    /**
     * STATE_UNSET and STATE_DEFAULT share the value 0; isApproved compares only against
     * STATE_APPROVED.
     */
    public static int STATE_UNSET = 0;

    public static int STATE_ONE = 1;

    public static int STATE_APPROVED = 2;

    public static int STATE_DEFAULT = 0;

    public static int KIND_ONE = 1;

    public static int KIND_TWO = 2;

    public static int KIND_THREE = 3;

    @SerializedName("id")
    private String photoId;

    @SerializedName("uri")
    private String uri;

    @SerializedName("isPrimary")
    private boolean primary;

    @SerializedName("isPrimaryCapable")
    private boolean primaryCapable;

    @SerializedName("ordinal")
    private int ordinal;

    @SerializedName("caption")
    private String caption;

    @SerializedName("approvalStatus")
    private int approvalStatus;

    @SerializedName("totalPhotoCommentsCount")
    private int totalPhotoCommentsCount;

    @SerializedName("totalPhotoLikesCount")
    private int totalPhotoLikesCount;

    @SerializedName("captionApprovalStatus")
    private int captionApprovalStatus;

    private boolean hidden;

    /**
     * Leaves out ordinal and hidden, and labels the id "getId".
     */
    @Override
    public String toString() {
        return "ProfilePhoto{" + "getId=" + photoId + ", uri=" + uri + ", isPrimary=" + primary + ", isPrimaryCapable=" + primaryCapable + ", caption=" + caption + ", approvalStatus=" + approvalStatus + ", captionApprovalStatus=" + captionApprovalStatus + ", totalPhotoCommentsCount=" + totalPhotoCommentsCount + ", totalPhotoLikesCount=" + totalPhotoLikesCount + '}';
    }

    public String getPhotoId() {
        return photoId;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public boolean isPrimary() {
        return primary;
    }

    public void setPrimary(boolean primary) {
        this.primary = primary;
    }

    public boolean isPrimaryCapable() {
        return primaryCapable;
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public int getApprovalStatus() {
        return approvalStatus;
    }

    /**
     * True only when the code equals STATE_APPROVED, which is 2; a status of 1 or 0 gives false.
     */
    public boolean isApproved() {
        return getApprovalStatus() == STATE_APPROVED;
    }

    public void setApprovalStatus(int approvalStatus) {
        this.approvalStatus = approvalStatus;
    }

    public int getTotalPhotoCommentsCount() {
        return totalPhotoCommentsCount;
    }

    public int getTotalPhotoLikesCount() {
        return totalPhotoLikesCount;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public int getCaptionApprovalStatus() {
        return captionApprovalStatus;
    }

    public int getOrdinal() {
        return ordinal;
    }

    /**
     * Returns 0 whatever the photo's state.
     */
    public int getNone() {
        return 0;
    }
}
