/*
 * Request event with no fields; its type argument binds it to ApplyUpsellResponseEvent.
 */
package com.zentafen.matchlocal.events;

public class ApplyUpsellRequestEvent extends RequestEvent<ApplyUpsellResponseEvent> {
}
