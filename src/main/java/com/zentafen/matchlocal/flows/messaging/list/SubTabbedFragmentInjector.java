/*
 * Assigns the given feature toggle to the fragment's featureFlags field from outside the fragment.
 */
package com.zentafen.matchlocal.flows.messaging.list;

import com.zentafen.matchlocal.features.FeatureToggle;

public final class SubTabbedFragmentInjector {


    public static void injectFragmentDependency(SubTabbedFragment fragment, FeatureToggle featureFlags) {
        fragment.featureFlags = featureFlags;
    }

}
