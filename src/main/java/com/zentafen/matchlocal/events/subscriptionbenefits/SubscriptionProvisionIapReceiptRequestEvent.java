/*
 * Request event for provisioning an in-app purchase receipt; it adds no fields of its own.
 */
package com.zentafen.matchlocal.events.subscriptionbenefits;

import com.zentafen.matchlocal.events.RequestEvent;

public class SubscriptionProvisionIapReceiptRequestEvent extends RequestEvent<SubscriptionProvisionIapReceiptResponseEvent> {


}
