/*
 * Declares an AndroidInjector Factory for SubscriptionActivity together with its empty abstract
 * Builder; the class has no other members.
 */
package com.zentafen.matchlocal.di;

import com.zentafen.matchlocal.flows.subscription.SubscriptionActivity;

public abstract class SubscriptionActivityBindings {
    public interface Factory extends dagger.android.AndroidInjector<SubscriptionActivity> {
        public static abstract class Builder extends dagger.android.AndroidInjector.Builder<SubscriptionActivity> {
        }
    }

}
