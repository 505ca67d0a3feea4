/*
 * A plain Gson model for one conversation as parsed from JSON: the other user, an integer status
 * and the list of messages. It is not a Realm class, has no setters, and items stays null when the
 * key is absent.
 */
package com.zentafen.android.networklib.model.email;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ConversationThread {
    @SerializedName("user")
    @Expose
    private MessageUser user;

    @SerializedName("conversationStatus")
    @Expose
    private int conversationStatus;

    @SerializedName("items")
    @Expose
    private List<MessageItem> items = null;

    public MessageUser getUser() {
        return user;
    }

    public int getConversationStatus() {
        return conversationStatus;
    }

    public List<MessageItem> getItems() {
        return items;
    }
}
