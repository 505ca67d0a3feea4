/*
 * Response event for LikeUserRequestEvent, adding nothing to ResponseEvent.
 */
package com.zentafen.matchlocal.events;

public class LikeUserResponseEvent extends ResponseEvent {
}
