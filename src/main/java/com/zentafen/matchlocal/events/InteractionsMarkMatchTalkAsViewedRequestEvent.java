/*
 * Request event with no fields, tied by its type argument to
 * InteractionsMarkMatchTalkAsViewedResponseEvent.
 */
package com.zentafen.matchlocal.events;

public class InteractionsMarkMatchTalkAsViewedRequestEvent extends RequestEvent<InteractionsMarkMatchTalkAsViewedResponseEvent> {
}
