/*
 * Request event for the notification mask, carrying no data of its own.
 */
package com.zentafen.matchlocal.events;

public class NotificationMaskRequestEvent extends RequestEvent<NotificationMaskResponseEvent> {
}
