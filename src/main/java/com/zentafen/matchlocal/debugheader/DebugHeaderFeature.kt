/*
 * Holds four FeatureState values and turns the enabled ones into a comma-separated list of fixed
 * names. Only the enabled property of each state is read.
 */
package com.zentafen.matchlocal.debugheader

import com.zentafen.matchlocal.features.FeatureState

/**
 * Debug feature flags
 */
data class DebugHeaderFeature(
        private val recaptchaOffFeature: FeatureState,
        private val messageFraudCheckOffFeature: FeatureState,
        private val userMachineCheckOffFeature: FeatureState,
        private val appVersionCheckOffFeature: FeatureState) {

    /**
     * Names written into the list returned by enabledFlagNames, one for each constructor flag.
     */
    companion object {
        const val RECAPTCHA = "RecaptchaOff"
        const val MESSAGE_FRAUD_CHECK = "MessageFraudCheckOff"
        const val USER_MACHINE_CHECK = "UserMachineCheckOff"
        const val APP_VERSION_CHECK = "AppVersionCheckOff"
    }

    /**
     * Order is fixed by the checks below, not by which flags are on. For example, with recaptcha
     * and app version enabled the result is "RecaptchaOff,AppVersionCheckOff", and with none
     * enabled it is an empty string.
     */
    fun enabledFlagNames(): String {
        return mutableListOf<String>().apply {
            if (recaptchaOffFeature.enabled) add(RECAPTCHA)
            if (messageFraudCheckOffFeature.enabled) add(MESSAGE_FRAUD_CHECK)
            if (userMachineCheckOffFeature.enabled) add(USER_MACHINE_CHECK)
            if (appVersionCheckOffFeature.enabled) add(APP_VERSION_CHECK)
        }.joinToString(",")
    }
}
