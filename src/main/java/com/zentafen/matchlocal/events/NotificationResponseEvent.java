/*
 * Response event for NotificationRequestEvent, adding nothing to ResponseEvent.
 */
package com.zentafen.matchlocal.events;

public class NotificationResponseEvent extends ResponseEvent {
}
