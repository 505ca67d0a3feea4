/*
 * Gson target that pairs a list of ConversationsListItem with a match coach conversations
 * collection.
 */
package com.zentafen.android.networklib.model.email;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zentafen.android.networklib.model.coaching.MatchCoachConversationsCollectionResponse;

import java.util.List;

public class ConversationsResponse {

    /**
     * The field is named coachConversations but maps to the JSON key "matchCoachConversations" and
     * is returned by getMatchCoachConversations.
     */
    @Expose
    @SerializedName("matchCoachConversations")
    private MatchCoachConversationsCollectionResponse coachConversations;


    /**
     * Starts null, so getItems returns null instead of an empty list when "items" is absent.
     */
    @Expose
    @SerializedName("items")
    private List<ConversationsListItem> items = null;


    public MatchCoachConversationsCollectionResponse getMatchCoachConversations() {
        return coachConversations;
    }

    public List<ConversationsListItem> getItems() {
        return items;
    }

}
