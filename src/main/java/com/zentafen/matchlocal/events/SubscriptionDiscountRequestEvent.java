/*
 * Request with no fields, bound to SubscriptionDiscountResponseEvent as its response type.
 */
package com.zentafen.matchlocal.events;

public class SubscriptionDiscountRequestEvent extends RequestEvent<SubscriptionDiscountResponseEvent> {
}
