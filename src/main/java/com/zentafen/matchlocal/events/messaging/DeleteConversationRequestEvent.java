/*
 * Request event that carries the id of the conversation to delete. Its generic parameter ties it
 * to DeleteConversationResponseEvent as the response type.
 */
package com.zentafen.matchlocal.events.messaging;

import com.zentafen.matchlocal.events.RequestEvent;

public class DeleteConversationRequestEvent extends RequestEvent<DeleteConversationResponseEvent> {

	private String conversationId;

	public DeleteConversationRequestEvent(String conversationId) {
		this.conversationId = conversationId;
	}

	public String getConversationId() {
		return conversationId;
	}
}
