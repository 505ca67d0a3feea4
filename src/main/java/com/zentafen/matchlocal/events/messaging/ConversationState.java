/*
 * Pairs one conversation item with a read flag. Both values are set once in the constructor and
 * are exposed only through getters, with no setters.
 */
package com.zentafen.matchlocal.events.messaging;

import com.zentafen.matchlocal.flows.messaging.conversation.ConversationItem;

public class ConversationState {

	private ConversationItem conversation;
	private boolean read;

	public ConversationState(ConversationItem conversation, boolean read) {
		this.conversation = conversation;
		this.read = read;
	}

	public ConversationItem getConversation() {
		return conversation;
	}

	public boolean isRead() {
		return read;
	}
}
