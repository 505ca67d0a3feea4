/*
 * Realm-stored super like filled by Gson from lowercase keys: its id, message and date.
 */
package com.zentafen.android.networklib.model;

import com.google.gson.annotations.SerializedName;
import io.realm.RealmObject;

/**
 * A super like sent or received with a like.
 */
public class SuperLike extends RealmObject {
    @SerializedName("id")
    private String id;
    @SerializedName("message")
    private String message;
    /**
     * The date stays the raw string sent; with no setter, only parsing fills it.
     */
    @SerializedName("likeDate")
    private String likeDate;

    public SuperLike() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getLikeDate() {
        return likeDate;
    }
}
