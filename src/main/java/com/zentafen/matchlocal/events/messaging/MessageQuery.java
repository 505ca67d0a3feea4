/*
 * Paging parameters for a message fetch: how many to fetch, whether read messages are included, an
 * offset, and a cursor string. The cursor is the only field that is not final.
 */
package com.zentafen.matchlocal.events.messaging;

import com.zentafen.matchlocal.flows.messaging.notifications.MessageNotifier;

public class MessageQuery {

	private final int count;
	private final boolean includeRead;
	private final int offset;
	private String cursor;

	public MessageQuery(int count, boolean includeRead, int offset) {
		this.count = count;
		this.includeRead = includeRead;
		this.offset = offset;
		// Unlike the four-argument constructor, this one does not take the cursor from the caller;
		// it seeds it with the current user id from MessageNotifier.
		this.cursor = MessageNotifier.getInstance().getCurrentUserId();
	}

	public MessageQuery(int count, boolean includeRead, String cursor, int offset) {
		this.count = count;
		this.includeRead = includeRead;
		this.offset = offset;
		this.cursor = cursor;
	}

	public int getCount() {
		return count;
	}

	public boolean isIncludeRead() {
		return includeRead;
	}

	public int getOffset() {
		return offset;
	}

	public String getCursor() {
		return cursor;
	}
}
