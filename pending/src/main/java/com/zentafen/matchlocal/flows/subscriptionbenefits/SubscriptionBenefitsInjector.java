package com.zentafen.matchlocal.flows.subscriptionbenefits;

import androidx.lifecycle.y;

public final class SubscriptionBenefitsInjector {

    /**
     * Writes into the package-private field. This must run before the fragment builds its view
     * model.
     */
    public static void injectViewModelFactory(SubscriptionBenefitsFragment fragment, y.b viewModelFactory) {
        fragment.viewModelFactory = viewModelFactory;
    }
}
