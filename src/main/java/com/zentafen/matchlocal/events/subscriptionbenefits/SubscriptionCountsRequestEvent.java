/*
 * Request event for subscription counts; it adds nothing beyond its response type.
 */
package com.zentafen.matchlocal.events.subscriptionbenefits;

import com.zentafen.matchlocal.events.RequestEvent;

public class SubscriptionCountsRequestEvent extends RequestEvent<SubscriptionCountsResponseEvent> {
}
