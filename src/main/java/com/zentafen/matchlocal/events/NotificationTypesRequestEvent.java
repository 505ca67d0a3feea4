/*
 * Request event for notification types, carrying no data of its own.
 */
package com.zentafen.matchlocal.events;

public class NotificationTypesRequestEvent extends RequestEvent<NotificationTypesResponseEvent> {
}
