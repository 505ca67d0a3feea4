/*
 * Request body that names a path and a viewed user id, serialized under the capitalized keys
 * "Path" and "UserIdViewed"; fields never set stay null.
 */
package com.zentafen.android.networklib.model;

import com.google.gson.annotations.SerializedName;

public class ProfileViewRequest {

    @SerializedName("Path")
    private String path;

    @SerializedName("UserIdViewed")
    private String userIdViewed;

    public void setPath(String path) {
        this.path = path;
    }

    public void setUserIdViewed(String userIdViewed) {
        this.userIdViewed = userIdViewed;
    }
}
