/*
 * Request event for the subscriptions list; it adds nothing beyond its response type.
 */
package com.zentafen.matchlocal.events.subscriptionbenefits;

import com.zentafen.matchlocal.events.RequestEvent;

public class SubscriptionsRequestEvent extends RequestEvent<SubscriptionsResponseEvent> {


}
