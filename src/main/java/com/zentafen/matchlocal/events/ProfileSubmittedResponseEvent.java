/*
 * Response event for ProfileSubmittedRequestEvent, adding nothing to ResponseEvent.
 */
package com.zentafen.matchlocal.events;

public class ProfileSubmittedResponseEvent extends ResponseEvent {
}
