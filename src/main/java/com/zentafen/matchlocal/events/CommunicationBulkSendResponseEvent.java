/*
 * Response event with no members, adding nothing to ResponseEvent.
 */
package com.zentafen.matchlocal.events;

public class CommunicationBulkSendResponseEvent extends ResponseEvent {
}
