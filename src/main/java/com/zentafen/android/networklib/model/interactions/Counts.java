/*
 * Realm-stored tally of sent, received and new received counts for one kind of interaction, filled
 * by Gson from the keys named on the fields. The fields stay nullable, so a missing key is kept as
 * null, and the getters report that as 0.
 */
package com.zentafen.android.networklib.model.interactions;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmModel;
import io.realm.annotations.RealmClass;

@RealmClass
public class Counts implements RealmModel {
    @SerializedName("sentCount")
    private Integer sentCount;

    @SerializedName("receivedCount")
    private Integer receivedCount;

    @SerializedName("newReceivedCount")
    private Integer newReceivedCount;

    public int getSentCount() {
        return sentCount != null ? sentCount : 0;
    }

    public int getReceivedCount() {
        return receivedCount != null ? receivedCount : 0;
    }

    public int getNewReceivedCount() {
        return newReceivedCount != null ? newReceivedCount : 0;
    }

    @Override
    public String toString() {
        // Prints the raw fields, so absent counts show as null here even though the getters return
        // 0.
        return "Counts{" +
                "sentCount=" + sentCount +
                ", receivedCount=" + receivedCount +
                ", newReceivedCount=" + newReceivedCount +
                '}';
    }
}
