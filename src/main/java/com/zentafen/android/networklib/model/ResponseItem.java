/*
 * Holds one user entry of a list response as plain Gson data; it is not a Realm object, so it is
 * not stored. Several fields take their JSON key from a different name: handle fills userName and
 * primaryPhotoUri fills photoUrl. Dates stay as raw strings, so any parsing happens in the caller.
 */
package com.zentafen.android.networklib.model;

import com.google.gson.annotations.SerializedName;

/**
 * One item of a paged list, such as who saw the user's top spot.
 */
public class ResponseItem {
    @SerializedName("userId")
    private String userId;
    /**
     * Renaming the field or its getUserName accessor is free, but the key must stay handle to keep
     * matching the JSON.
     */
    @SerializedName("handle")
    private String userName;
    /**
     * A boxed Integer, so a missing age stays null. Unboxing it into an int without a null check
     * throws NullPointerException.
     */
    @SerializedName("age")
    private Integer age;
    @SerializedName("location")
    private String location;
    @SerializedName("primaryPhotoUri")
    private String photoUrl;
    @SerializedName("lastActiveDate")
    private String lastActiveDate;
    /**
     * Has a getter but no setter, so once parsed the impression date cannot be changed through
     * this class.
     */
    @SerializedName("impressionDate")
    private String impressionDate;
    /**
     * A primitive boolean, so a missing isOnline key reads as false, the same as an explicit
     * false.
     */
    @SerializedName("isOnline")
    private boolean isOnline;
    @SerializedName("profileInfo")
    private String profileInfo;

    public ResponseItem() {
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public Integer getAge() {
        return age;
    }

    public void setAge(Integer age) {
        this.age = age;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getLastActiveDate() {
        return lastActiveDate;
    }

    public void setLastActiveDate(String lastActiveDate) {
        this.lastActiveDate = lastActiveDate;
    }

    public String getImpressionDate() {
        return impressionDate;
    }

    public boolean isOnline() {
        return isOnline;
    }

    public void setOnline(boolean online) {
        this.isOnline = online;
    }

    public String getProfileInfo() {
        return profileInfo;
    }

    public void setProfileInfo(String profileInfo) {
        this.profileInfo = profileInfo;
    }
}
