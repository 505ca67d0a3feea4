/*
 * Stores the Facebook user id and token that a sign-in returned, read from JSON and kept in Realm.
 */
package com.zentafen.android.networklib.model;

import com.google.gson.annotations.SerializedName;
import io.realm.RealmObject;

/**
 * The Facebook account a user signed in with.
 */
public class FacebookAuthUser extends RealmObject {
    @SerializedName("userId")
    private String userId;
    /**
     * The token has a getter but no setter, so only deserialization or Realm fills it.
     */
    @SerializedName("token")
    private String token;

    public FacebookAuthUser() {
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }
}
