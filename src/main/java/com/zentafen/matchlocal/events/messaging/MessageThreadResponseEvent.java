/*
 * Response event that exposes its raw response as a ConversationThread call result.
 */
package com.zentafen.matchlocal.events.messaging;

import com.zentafen.android.networklib.model.email.ConversationThread;
import com.zentafen.matchlocal.events.ResponseEvent;

import retrofit2.Response;

public class MessageThreadResponseEvent extends ResponseEvent {

	/**
	 * The cast is unchecked, so a wrong body type fails only when the body is read.
	 */
	@Override
	public Response<ConversationThread> getRawResponse() {
		return (Response<ConversationThread>) super.getRawResponse();
	}
}
