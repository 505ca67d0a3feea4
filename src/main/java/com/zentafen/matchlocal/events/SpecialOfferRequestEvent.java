/*
 * Request with no fields, bound to SpecialOfferResponseEvent as its response type.
 */
package com.zentafen.matchlocal.events;

public class SpecialOfferRequestEvent extends RequestEvent<SpecialOfferResponseEvent> {
}
