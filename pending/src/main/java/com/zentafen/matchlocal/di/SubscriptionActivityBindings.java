package com.zentafen.matchlocal.di;

import com.zentafen.matchlocal.flows.subscription.SubscriptionActivity;

/**
 * Only declares Factory and Builder for SubscriptionActivity; no members of its own.
 */
public abstract class SubscriptionActivityBindings {
    public interface Factory extends b.a.b_2<SubscriptionActivity> {
        public static abstract class Builder extends b.a.b_2.a_2<SubscriptionActivity> {
        }
    }

}
