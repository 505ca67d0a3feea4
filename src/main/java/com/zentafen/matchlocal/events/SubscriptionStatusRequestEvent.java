/*
 * Request with no fields, bound to SubscriptionStatusResponseEvent as its response type.
 */
package com.zentafen.matchlocal.events;

public class SubscriptionStatusRequestEvent extends RequestEvent<SubscriptionStatusResponseEvent> {
}
