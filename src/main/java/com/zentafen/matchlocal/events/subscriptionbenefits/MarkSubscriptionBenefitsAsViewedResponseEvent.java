/*
 * Response type for marking benefits as viewed; it adds nothing to ResponseEvent.
 */
package com.zentafen.matchlocal.events.subscriptionbenefits;

import com.zentafen.matchlocal.events.ResponseEvent;

public class MarkSubscriptionBenefitsAsViewedResponseEvent extends ResponseEvent {
}
