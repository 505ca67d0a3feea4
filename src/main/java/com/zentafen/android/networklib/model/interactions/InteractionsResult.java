/*
 * Realm-stored summary of interaction counts that holds one Counts object per kind of interaction,
 * each read by Gson from the JSON key named on its field. The getters return the nested objects
 * unchanged, so a kind missing from the response comes back as null. Callers must check for null
 * before calling a Counts getter, which only defaults its own numbers to 0.
 */
package com.zentafen.android.networklib.model.interactions;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmModel;
import io.realm.annotations.RealmClass;

@RealmClass
public class InteractionsResult implements RealmModel {
    /**
     * Each key maps to a JSON object holding the three Counts fields, not to a single number.
     */
    @SerializedName("wink")
    private Counts winkCounts;

    @SerializedName("favorite")
    private Counts favoriteCounts;

    @SerializedName("photoLike")
    private Counts photoLikeCounts;

    @SerializedName("profileView")
    private Counts profileViewCounts;

    @SerializedName("interest")
    private Counts interestCounts;

    @SerializedName("message")
    private Counts messageCounts;

    @SerializedName("replyForFreeMessage")
    private Counts replyForFreeMessageCounts;

    @SerializedName("matchtalk")
    private Counts matchtalkCounts;

    /**
     * Unlike the neighbouring fields, the three matchtalk sub-kinds drop the Counts suffix in both
     * field and getter names.
     */
    @SerializedName("matchtalkVoiceMail")
    private Counts matchtalkVoiceMail;

    @SerializedName("matchtalkInvite")
    private Counts matchtalkInvite;

    @SerializedName("matchtalkConnection")
    private Counts matchtalkConnection;

    @SerializedName("eventShare")
    private Counts eventShareCounts;

    /**
     * Gson accepts any of these four spellings when reading, but writes only superlike. If several
     * spellings appear in one object, the value read last is kept.
     */
    @SerializedName(value = "superlike", alternate = {"superLike", "superlikes", "superLikes"})
    private Counts superLikeCounts;

    public Counts getWinkCounts() {
        return winkCounts;
    }

    public Counts getFavoriteCounts() {
        return favoriteCounts;
    }

    public Counts getPhotoLikeCounts() {
        return photoLikeCounts;
    }

    public Counts getProfileViewCounts() {
        return profileViewCounts;
    }

    public Counts getInterestCounts() {
        return interestCounts;
    }

    public Counts getMessageCounts() {
        return messageCounts;
    }

    public Counts getReplyForFreeMessageCounts() {
        return replyForFreeMessageCounts;
    }

    public Counts getMatchtalkCounts() {
        return matchtalkCounts;
    }

    public Counts getMatchtalkVoiceMail() {
        return matchtalkVoiceMail;
    }

    public Counts getMatchtalkInvite() {
        return matchtalkInvite;
    }

    public Counts getMatchtalkConnection() {
        return matchtalkConnection;
    }

    public Counts getEventShareCounts() {
        return eventShareCounts;
    }

    public Counts getSuperLikeCounts() {
        return superLikeCounts;
    }

    @Override
    public String toString() {
        // Nested Counts print through their own toString, and missing kinds print as null.
        return "InteractionsResult{" +
                "winkCounts=" + winkCounts +
                ", favoriteCounts=" + favoriteCounts +
                ", photoLikeCounts=" + photoLikeCounts +
                ", profileViewCounts=" + profileViewCounts +
                ", interestCounts=" + interestCounts +
                ", messageCounts=" + messageCounts +
                ", replyForFreeMessageCounts=" + replyForFreeMessageCounts +
                ", matchtalkCounts=" + matchtalkCounts +
                ", matchtalkVoiceMail=" + matchtalkVoiceMail +
                ", matchtalkInvite=" + matchtalkInvite +
                ", matchtalkConnection=" + matchtalkConnection +
                ", eventShareCounts=" + eventShareCounts +
                ", superLikeCounts=" + superLikeCounts +
                '}';
    }
}
