/*
 * Combines two feature states; coaching counts as enabled only when both are enabled.
 */
package com.zentafen.matchlocal.flows.coaching

import com.zentafen.matchlocal.features.FeatureState

data class CoachingFeature(val priceFeature: FeatureState, val phoneNumberFeature: FeatureState) {
    val isEnabled: Boolean = priceFeature.enabled && phoneNumberFeature.enabled
}
