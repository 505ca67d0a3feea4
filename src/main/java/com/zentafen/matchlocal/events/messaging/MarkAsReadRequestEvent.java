/*
 * Request event that asks for one conversation to be marked read. It carries the conversation id
 * and a long timestamp, both final and fixed at construction, and its response type is
 * MarkAsReadResponseEvent.
 */
package com.zentafen.matchlocal.events.messaging;

import com.zentafen.matchlocal.events.RequestEvent;

public class MarkAsReadRequestEvent extends RequestEvent<MarkAsReadResponseEvent> {

	private final String conversationId;

	private final long timestamp;

	public MarkAsReadRequestEvent(String conversationId, long timestamp) {
		this.conversationId = conversationId;
		this.timestamp = timestamp;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public String getConversationId() {
		return conversationId;
	}
}
