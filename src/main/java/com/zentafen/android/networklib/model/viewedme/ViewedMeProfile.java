/*
 * Models one profile entry with its photo, presence and interaction state. Gson fills it from
 * JSON, and Realm stores it with userId as the primary key. Nearly every field has a plain getter
 * and setter. The one derived view is canSendUserLike, which reads the stored userLikeSent flag
 * inverted. Dates arrive as strings and are kept unparsed, and numeric codes are kept as raw ints.
 */
package com.zentafen.android.networklib.model.viewedme;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

@RealmClass
public class ViewedMeProfile implements RealmModel {

    /**
     * userId is both the JSON key and the Realm primary key, so two profiles with the same userId
     * map to one stored row. copyToRealmOrUpdate replaces that row, while copyToRealm throws on
     * the duplicate.
     */
    @SerializedName("userId")
    @Expose
    @PrimaryKey
    private String userId;

    @SerializedName("handle")
    @Expose
    private String handle;

    /**
     * A missing age reads back as 0, because Gson leaves unset ints at their default.
     */
    @SerializedName("age")
    @Expose
    private int age;

    /**
     * gender is kept as the raw int code from the server; nothing in this class maps it to a
     * label, and a missing value reads back as 0.
     */
    @SerializedName("gender")
    @Expose
    private int gender;

    @SerializedName("primaryPhotoUri")
    @Expose
    private String primaryPhotoUri;

    /**
     * Kept as a raw int code beside primaryPhotoUri; nothing here interprets it.
     */
    @SerializedName("primaryPhotoUriType")
    @Expose
    private int primaryPhotoUriType;

    @SerializedName("photoCount")
    @Expose
    private int photoCount;

    @SerializedName("primaryPhotoId")
    @Expose
    private String primaryPhotoId;

    @SerializedName("location")
    @Expose
    private String location;

    @SerializedName("isAvailableForChat")
    @Expose
    private boolean availableForChat;

    @SerializedName("isProfileHighlighted")
    @Expose
    private boolean profileHighlighted;

    /**
     * Kept as the server's text; nothing in this class parses or validates the date.
     */
    @SerializedName("lastActiveDate")
    @Expose
    private String lastActiveDate;

    @SerializedName("profileCreateDate")
    @Expose
    private String profileCreateDate;

    @SerializedName("isNew")
    @Expose
    private boolean isNew;

    @SerializedName("isNewConnection")
    @Expose
    private boolean isNewConnection;

    @SerializedName("isOnline")
    @Expose
    private boolean online;

    @SerializedName("isMutual")
    @Expose
    private boolean mutual;

    /**
     * Kept as a raw int code; a missing value reads back as 0, the same as any unset int field
     * here.
     */
    @SerializedName("latestInteractionType")
    @Expose
    private int latestInteractionType;

    @SerializedName("latestInteractionDate")
    @Expose
    private String latestInteractionDate;

    @SerializedName("latestInteractionId")
    @Expose
    private String latestInteractionId;

    @SerializedName("isPrimaryPhotoLiked")
    @Expose
    private boolean primaryPhotoLiked;

    /**
     * A missing rank reads back as 0, so a 0 cannot be told apart from an absent value.
     */
    @SerializedName("rank")
    @Expose
    private int rank;

    /**
     * userLikeSent is the only stored flag behind four accessors. isUserLikeSent and
     * setUserLikeSent use it directly, while canSendUserLike and setCanSendUserLike use its
     * inverse, so changing one view changes the other.
     */
    @SerializedName("userLikeSent")
    @Expose
    private boolean userLikeSent;

    @SerializedName("isUserProfileVisible")
    @Expose
    private boolean userProfileVisible;

    /**
     * Arrives as one string rather than a list; any structure inside it is left for callers to
     * read.
     */
    @SerializedName("interactionStatuses")
    @Expose
    private String interactionStatuses;


    public boolean isUserLikeSent() {
        return userLikeSent;
    }

    public void setUserLikeSent(boolean userLikeSent) {
        this.userLikeSent = userLikeSent;
    }

    /**
     * Derived, not stored: when userLikeSent is true this returns false, and when it is false this
     * returns true.
     */
    public boolean canSendUserLike() {
        return !userLikeSent;
    }

    /**
     * Stores the inverse, so setCanSendUserLike(true) sets userLikeSent to false, and a later
     * isUserLikeSent call returns false.
     */
    public void setCanSendUserLike(boolean canSendUserLike) {
        this.userLikeSent = !canSendUserLike;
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

    public String getPrimaryPhotoUri() {
        return primaryPhotoUri;
    }

    public void setPrimaryPhotoUri(String primaryPhotoUri) {
        this.primaryPhotoUri = primaryPhotoUri;
    }

    public int getPrimaryPhotoUriType() {
        return primaryPhotoUriType;
    }

    public void setPrimaryPhotoUriType(int primaryPhotoUriType) {
        this.primaryPhotoUriType = primaryPhotoUriType;
    }

    public int getPhotoCount() {
        return photoCount;
    }

    public void setPhotoCount(int photoCount) {
        this.photoCount = photoCount;
    }

    public String getPrimaryPhotoId() {
        return primaryPhotoId;
    }

    public void setPrimaryPhotoId(String primaryPhotoId) {
        this.primaryPhotoId = primaryPhotoId;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public boolean isAvailableForChat() {
        return availableForChat;
    }

    public void setAvailableForChat(boolean availableForChat) {
        this.availableForChat = availableForChat;
    }

    public boolean isProfileHighlighted() {
        return profileHighlighted;
    }

    public void setProfileHighlighted(boolean profileHighlighted) {
        this.profileHighlighted = profileHighlighted;
    }

    public String getLastActiveDate() {
        return lastActiveDate;
    }

    public void setLastActiveDate(String lastActiveDate) {
        this.lastActiveDate = lastActiveDate;
    }

    public String getProfileCreateDate() {
        return profileCreateDate;
    }

    public void setProfileCreateDate(String profileCreateDate) {
        this.profileCreateDate = profileCreateDate;
    }

    public boolean isNew() {
        return isNew;
    }

    public void setNew(boolean aNew) {
        isNew = aNew;
    }

    public boolean isNewConnection() {
        return isNewConnection;
    }

    public void setNewConnection(boolean newConnection) {
        isNewConnection = newConnection;
    }

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public boolean isMutual() {
        return mutual;
    }

    public void setMutual(boolean mutual) {
        this.mutual = mutual;
    }

    public int getLatestInteractionType() {
        return latestInteractionType;
    }

    public void setLatestInteractionType(int latestInteractionType) {
        this.latestInteractionType = latestInteractionType;
    }

    public String getLatestInteractionDate() {
        return latestInteractionDate;
    }

    public void setLatestInteractionDate(String latestInteractionDate) {
        this.latestInteractionDate = latestInteractionDate;
    }

    public String getLatestInteractionId() {
        return latestInteractionId;
    }

    public void setLatestInteractionId(String latestInteractionId) {
        this.latestInteractionId = latestInteractionId;
    }

    public boolean isPrimaryPhotoLiked() {
        return primaryPhotoLiked;
    }

    public void setPrimaryPhotoLiked(boolean primaryPhotoLiked) {
        this.primaryPhotoLiked = primaryPhotoLiked;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public String getInteractionStatuses() {
        return interactionStatuses;
    }

    public void setInteractionStatuses(String interactionStatuses) {
        this.interactionStatuses = interactionStatuses;
    }

    public boolean isUserProfileVisible() {
        return userProfileVisible;
    }

    public void setUserProfileVisible(boolean userProfileVisible) {
        this.userProfileVisible = userProfileVisible;
    }
}
