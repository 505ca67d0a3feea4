/*
 * Holds one voicemail as read by Gson: sender details, audio location and duration, sent date, and
 * whether the recipient has listened. Everything is read through getters. The only setter,
 * setHasRecipientListened, updates the listened flag on this copy only.
 */
package com.zentafen.android.networklib.model;

import com.google.gson.annotations.SerializedName;

public class VoicemailMessage {

    /**
     * The fields are package-private, so other classes in this package can read or write them
     * directly without going through the getters.
     */
    @SerializedName("userId")
    String userId;
    @SerializedName("voicemailId")
    long voicemailId;
    @SerializedName("handle")
    String handle;
    @SerializedName("age")
    int age;
    @SerializedName("primaryPhotoUri")
    String primaryPhotoUri;
    @SerializedName("location")
    String location;
    @SerializedName("isOnline")
    boolean isOnline;
    @SerializedName("audioUri")
    String audioUri;
    @SerializedName("duration")
    int duration;
    @SerializedName("hasRecipientListened")
    boolean hasRecipientListened;
    /**
     * sentDate is kept as the raw response string; nothing here parses it.
     */
    @SerializedName("sentDate")
    String sentDate;
    @SerializedName("phoneNumber")
    String phoneNumber;

    public String getUserId() {
        return userId;
    }

    public long getVoicemailId() {
        return voicemailId;
    }

    public String getHandle() {
        return handle;
    }

    public int getAge() {
        return age;
    }

    public String getPrimaryPhotoUri() {
        return primaryPhotoUri;
    }

    public String getLocation() {
        return location;
    }

    public boolean isOnline() {
        return isOnline;
    }

    public String getAudioUri() {
        return audioUri;
    }

    public int getDuration() {
        return duration;
    }

    public boolean hasRecipientListened() {
        return hasRecipientListened;
    }

    public void setHasRecipientListened(boolean hasRecipientListened) {
        this.hasRecipientListened = hasRecipientListened;
    }

    public String getSentDate() {
        return sentDate;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }
}
