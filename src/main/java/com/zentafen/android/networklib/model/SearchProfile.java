/*
 * Holds one search-result profile as Gson parses it and Realm stores it. It is keyed by userId, so
 * saving the same user again through an update-or-insert call replaces the earlier row. It keeps
 * two image fields, primaryPhotoUri and imageUrl, each filled from its own key. Dates stay as raw
 * strings, and numeric and boolean fields default to 0 or false when their key is missing.
 */
package com.zentafen.android.networklib.model;

import com.google.gson.annotations.SerializedName;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * One profile of a search result, stored by userId.
 */
public class SearchProfile extends RealmObject {
    /**
     * Must be unique among stored SearchProfile rows. A plain Realm insert of a second row with
     * the same userId fails, while an update-or-insert replaces the first.
     */
    @PrimaryKey
    @SerializedName("userId")
    private String userId;
    @SerializedName("handle")
    private String handle;
    @SerializedName("age")
    private int age;
    @SerializedName("gender")
    private int gender;
    @SerializedName("location")
    private String location;
    @SerializedName("primaryPhotoUri")
    private String primaryPhotoUri;
    /**
     * Accepts imageUrl or ImageUrl. This field is separate from primaryPhotoUri, and neither
     * getter falls back to the other when its own value is null.
     */
    @SerializedName(value = "imageUrl", alternate = {"ImageUrl"})
    private String imageUrl;
    @SerializedName("lastActiveDate")
    private String lastActiveDate;
    @SerializedName("isOnline")
    private boolean isOnline;
    @SerializedName("canSendUserLike")
    private boolean canSendUserLike;
    @SerializedName("messageReceived")
    private boolean messageReceived;
    /**
     * Has a getter but no setter, so it keeps the value read from JSON or from storage.
     */
    @SerializedName("isTopSpot")
    private boolean isTopSpot;

    public SearchProfile() {
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getHandle() {
        return handle;
    }

    public void setHandle(String handle) {
        this.handle = handle;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getPrimaryPhotoUri() {
        return primaryPhotoUri;
    }

    public void setPrimaryPhotoUri(String primaryPhotoUri) {
        this.primaryPhotoUri = primaryPhotoUri;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getLastActiveDate() {
        return lastActiveDate;
    }

    public void setLastActiveDate(String lastActiveDate) {
        this.lastActiveDate = lastActiveDate;
    }

    public boolean isOnline() {
        return isOnline;
    }

    public void setOnline(boolean online) {
        this.isOnline = online;
    }

    /**
     * Named without an is or get prefix. Gson reads and writes the field itself, so renaming this
     * method does not affect parsing.
     */
    public boolean canSendUserLike() {
        return canSendUserLike;
    }

    public void setCanSendUserLike(boolean canSendUserLike) {
        this.canSendUserLike = canSendUserLike;
    }

    public boolean isMessageReceived() {
        return messageReceived;
    }

    public void setMessageReceived(boolean messageReceived) {
        this.messageReceived = messageReceived;
    }

    public boolean isTopSpot() {
        return isTopSpot;
    }
}
