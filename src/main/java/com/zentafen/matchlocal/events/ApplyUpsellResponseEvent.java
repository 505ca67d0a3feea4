/*
 * Response event used by both the upsell and the renewal upsell requests; it adds nothing to
 * ResponseEvent.
 */
package com.zentafen.matchlocal.events;

public class ApplyUpsellResponseEvent extends ResponseEvent {

}
