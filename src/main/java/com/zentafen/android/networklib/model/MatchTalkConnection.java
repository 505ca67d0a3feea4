/*
 * Stores one MatchTalk contact: the contact's handle, age, location, photo, phone number, sent
 * date, online and new flags, and connection status. Gson reads it from JSON and Realm keeps it
 * keyed by userId, so a contact with the same userId shares one row.
 */
package com.zentafen.android.networklib.model;

import com.google.gson.annotations.SerializedName;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * One MatchTalk contact, stored by userId.
 */
public class MatchTalkConnection extends RealmObject {
    /**
     * userId is both the JSON key and the Realm primary key. It is a String, so the key is
     * compared as text.
     */
    @PrimaryKey
    @SerializedName("userId")
    private String userId;
    @SerializedName("handle")
    private String handle;
    @SerializedName("age")
    private int age;
    @SerializedName("location")
    private String location;
    @SerializedName("primaryPhotoUri")
    private String primaryPhotoUri;
    @SerializedName("phoneNumber")
    private String phoneNumber;
    /**
     * The sent date stays the raw string from JSON and is not parsed here.
     */
    @SerializedName("sentDate")
    private String sentDate;
    /**
     * The field and the JSON key are both isOnline, but the accessors drop the prefix and are
     * named isOnline and setOnline.
     */
    @SerializedName("isOnline")
    private boolean isOnline;
    /**
     * isNewConnection has a getter but no setter, so only deserialization or Realm fills it.
     */
    @SerializedName("isNewConnection")
    private boolean isNewConnection;
    /**
     * The connection status is a plain int, so a missing key reads as 0.
     */
    @SerializedName("connectionStatus")
    private int connectionStatus;

    public MatchTalkConnection() {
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

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getSentDate() {
        return sentDate;
    }

    public void setSentDate(String sentDate) {
        this.sentDate = sentDate;
    }

    public boolean isOnline() {
        return isOnline;
    }

    public void setOnline(boolean online) {
        this.isOnline = online;
    }

    public boolean isNewConnection() {
        return isNewConnection;
    }

    public int getConnectionStatus() {
        return connectionStatus;
    }

    public void setConnectionStatus(int connectionStatus) {
        this.connectionStatus = connectionStatus;
    }
}
