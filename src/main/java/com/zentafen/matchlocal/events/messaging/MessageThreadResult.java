/*
 * Bundles one page of conversation results: the retrofit response, a position, whether more
 * results exist, a total count and a cursor string, all fixed at construction.
 */
package com.zentafen.matchlocal.events.messaging;

import com.zentafen.android.networklib.model.email.ConversationsResponse;

import retrofit2.Response;

public class MessageThreadResult {

	private final Response<ConversationsResponse> response;
	private final int position;
	private final boolean hasMore;
	/**
	 * This field is not final like the others, but nothing in this class changes it after the
	 * constructor sets it.
	 */
	private int total;
	private final String cursor;

	public MessageThreadResult(Response<ConversationsResponse> response, int position, boolean hasMore, int total, String cursor) {
		this.response = response;
		this.position = position;
		this.hasMore = hasMore;
		this.total = total;
		this.cursor = cursor;
	}

	public Response<ConversationsResponse> getResponse() {
		return response;
	}

	public int getPosition() {
		return position;
	}

	public boolean hasMore() {
		return hasMore;
	}

	public int getTotal() {
		return total;
	}

	public String getCursor() {
		return cursor;
	}
}
