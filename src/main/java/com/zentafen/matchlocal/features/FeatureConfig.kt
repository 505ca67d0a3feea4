/*
 * Lists each toggleable feature with the minimum app version it needs, plus an optional remote A/B
 * test key and an optional default that can switch it off.
 */
package com.zentafen.matchlocal.features

enum class FeatureConfig(val version: String, val remoteKey: String? = null, val defaultValue: (() -> Boolean)? = null) {
    COACHING_PRICE("19.04.00", "Android.CoachingPriceVariants"),
    COACHING_PHONE_NUMBER("19.04.00", "Android.CoachingPhoneVariant"),
    RECEIVE_SUPER_LIKES("19.06.00"),
    /**
     * A default of false makes resolveFeature pick CONTROL unless a stored variant exists.
     */
    RECAPTCHA_OFF("19.05.00", defaultValue = { false }),
    MESSAGE_FRAUD_CHECK_OFF("19.05.00", defaultValue = { false }),
    USER_MACHINE_CHECK_OFF("19.05.00", defaultValue = { false }),
    APP_VERSION_CHECK_OFF("19.05.00", defaultValue = { false })
}
