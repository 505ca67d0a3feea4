/*
 * Response event with no members, adding nothing to ResponseEvent.
 */
package com.zentafen.matchlocal.events;

public class DeleteInterestReceivedResponseEvent extends ResponseEvent {
}
