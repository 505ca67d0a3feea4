/*
 * Request event with no fields that uses ApplyUpsellResponseEvent as its response type, the same
 * as ApplyUpsellRequestEvent.
 */
package com.zentafen.matchlocal.events;

public class ApplyRenewalUpsellRequestEvent extends RequestEvent<ApplyUpsellResponseEvent> {

}
