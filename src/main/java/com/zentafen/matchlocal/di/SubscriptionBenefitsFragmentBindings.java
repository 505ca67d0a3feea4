/*
 * Declares an AndroidInjector Factory for SubscriptionBenefitsFragment together with its empty
 * abstract Builder; the class adds no other members.
 */
package com.zentafen.matchlocal.di;

import com.zentafen.matchlocal.flows.subscriptionbenefits.SubscriptionBenefitsFragment;

public abstract class SubscriptionBenefitsFragmentBindings {
    public interface Factory extends dagger.android.AndroidInjector<SubscriptionBenefitsFragment> {
        public static abstract class Builder extends dagger.android.AndroidInjector.Builder<SubscriptionBenefitsFragment> {
        }
    }

}
