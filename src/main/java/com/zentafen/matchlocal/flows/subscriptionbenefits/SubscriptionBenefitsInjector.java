/*
 * Lets injection code assign the fragment's package-private view-model factory, which onCreate
 * needs before it obtains the view model.
 */
package com.zentafen.matchlocal.flows.subscriptionbenefits;

import androidx.lifecycle.ViewModelProvider;

public final class SubscriptionBenefitsInjector {

    public static void injectViewModelFactory(SubscriptionBenefitsFragment fragment, ViewModelProvider.Factory viewModelFactory) {
        fragment.viewModelFactory = viewModelFactory;
    }
}
