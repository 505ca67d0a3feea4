/*
 * Response type for a conversation deletion; it adds nothing to ResponseEvent.
 */
package com.zentafen.matchlocal.events.messaging;

import com.zentafen.matchlocal.events.ResponseEvent;

public class DeleteConversationResponseEvent extends ResponseEvent {

}
