/*
 * Request with no fields, bound to TopSpotStartResponseEvent as its response type.
 */
package com.zentafen.matchlocal.events;

public class TopSpotStartRequestEvent extends RequestEvent<TopSpotStartResponseEvent> {
}
