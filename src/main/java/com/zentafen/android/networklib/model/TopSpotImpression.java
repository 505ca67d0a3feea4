/*
 * Realm-stored impression record filled by Gson from camelCase keys; only the viewer's user id has
 * a setter.
 */
package com.zentafen.android.networklib.model;

import com.google.gson.annotations.SerializedName;
import io.realm.RealmObject;

/**
 * One impression of the user's top spot: who saw it and when.
 */
public class TopSpotImpression extends RealmObject {
    @SerializedName("userId")
    private String userId;
    @SerializedName("impressionDate")
    private String impressionDate;
    /**
     * The "isTopSpot" key fills topSpot; absent means false, and the date stays an unparsed
     * string.
     */
    @SerializedName("isTopSpot")
    private boolean topSpot;

    public TopSpotImpression() {
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getImpressionDate() {
        return impressionDate;
    }

    public boolean isTopSpot() {
        return topSpot;
    }
}
