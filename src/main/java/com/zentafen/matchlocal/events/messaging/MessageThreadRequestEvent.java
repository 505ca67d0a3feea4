/*
 * Requests one page of a message thread with a user; the two-argument form reuses the user id as
 * the conversation id.
 */
package com.zentafen.matchlocal.events.messaging;

import com.zentafen.matchlocal.events.RequestEvent;

public class MessageThreadRequestEvent extends RequestEvent<MessageThreadResponseEvent> {
    private String userId;
    private int page;
    private String conversationId;

    public MessageThreadRequestEvent(String userId, int page) {
        // Example: ("42", 1) gives conversationId "42", the same string as userId.
        this(userId, page, userId);
    }

    public MessageThreadRequestEvent(String userId, int page, String conversationId) {
        this.userId = userId;
        this.page = page;
        this.conversationId = conversationId;
    }

    public String getUserId() {
        return userId;
    }

    public int getPage() {
        return page;
    }

    public String getConversationId() {
        return conversationId;
    }

    /**
     * Page 0 is the start of the thread.
     */
    public int getOffset() {
        // The offset is the page number itself, not scaled by any page size: page 3 gives offset
        // 3.
        return page;
    }

}
