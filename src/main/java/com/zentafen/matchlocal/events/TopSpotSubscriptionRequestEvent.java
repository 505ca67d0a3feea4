/*
 * Immutable request with public duration and renewal day counts; the no-argument constructor uses
 * 30 and 60.
 */
package com.zentafen.matchlocal.events;

public class TopSpotSubscriptionRequestEvent extends RequestEvent<TopSpotSubscriptionResponseEvent> {

    public final int durationDays;
    public final int renewalDays;

    public TopSpotSubscriptionRequestEvent(int durationDays, int renewalDays) {
        this.durationDays = durationDays;
        this.renewalDays = renewalDays;
    }

    public TopSpotSubscriptionRequestEvent() {
        this(30, 60);
    }
}
