package com.zentafen.matchlocal.flows.registration.viewmodel

import androidx.lifecycle.ViewModel
import com.zentafen.android.networklib.model.OnboardingProfile

/**
 * This ViewModel holds the onboarding profile of the Registration flow.
 */

class RegistrationViewModel : ViewModel() {

    /**
     * Held by the ViewModel, so the profile survives configuration changes during registration.
     */
    val onboardingProfile = OnboardingProfile()

}
