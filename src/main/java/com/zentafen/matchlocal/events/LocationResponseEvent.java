/*
 * Response event for LocationRequestEvent, adding nothing to ResponseEvent.
 */
package com.zentafen.matchlocal.events;

public class LocationResponseEvent extends ResponseEvent {
}
