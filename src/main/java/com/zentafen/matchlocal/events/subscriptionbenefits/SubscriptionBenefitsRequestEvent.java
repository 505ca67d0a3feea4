/*
 * Request event for subscription benefits; it adds nothing beyond its response type.
 */
package com.zentafen.matchlocal.events.subscriptionbenefits;

import com.zentafen.matchlocal.events.RequestEvent;

public class SubscriptionBenefitsRequestEvent extends RequestEvent<SubscriptionBenefitsResponseEvent> {


}
