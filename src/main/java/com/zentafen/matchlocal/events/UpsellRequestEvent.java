/*
 * Request with no fields, bound to UpsellResponseEvent as its response type.
 */
package com.zentafen.matchlocal.events;

public class UpsellRequestEvent extends RequestEvent<UpsellResponseEvent> {
}
