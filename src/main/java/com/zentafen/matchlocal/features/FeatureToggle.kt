/*
 * Resolves each FeatureConfig entry into a FeatureState. It combines a version gate, a stored
 * preference, the config default, a remote A/B variant and a development override. The grouped
 * properties call resolveFeature again on every read, so they reflect current preferences and
 * provider answers rather than a cached snapshot. create wires in a fixed current version, a
 * DevelopmentToggle built with debugBuild false, and the shared AbTestProviderInstance.
 */
package com.zentafen.matchlocal.features

import android.content.Context
import com.zentafen.matchlocal.abtest.provider.AbTestProvider
import com.zentafen.matchlocal.abtest.provider.AbTestProviderInstance
import com.zentafen.matchlocal.abtest.provider.AbTestVariant
import com.zentafen.matchlocal.config.AppPreferences
import com.zentafen.matchlocal.debugheader.DebugHeaderFeature
import com.zentafen.matchlocal.flows.coaching.CoachingFeature
import com.zentafen.matchlocal.logging.AppLogger

class FeatureToggle(
        private val currentVersion: Version,
        private val developmentToggle: DevelopmentToggle,
        private val abTestProvider: AbTestProvider) {

    val allFeatures: List<FeatureState>
        get() = FeatureConfig.values().map { this.resolveFeature(it) }

    val coachingFeatures: CoachingFeature
        get() = CoachingFeature(
                resolveFeature(FeatureConfig.COACHING_PRICE),
                resolveFeature(FeatureConfig.COACHING_PHONE_NUMBER)
        )

    val spamCheckFeatures: DebugHeaderFeature
        get()= DebugHeaderFeature(
            resolveFeature(FeatureConfig.RECAPTCHA_OFF),
            resolveFeature(FeatureConfig.MESSAGE_FRAUD_CHECK_OFF),
            resolveFeature(FeatureConfig.USER_MACHINE_CHECK_OFF),
            resolveFeature(FeatureConfig.APP_VERSION_CHECK_OFF)
        )

    fun resolveFeature(config: FeatureConfig): FeatureState {

        val remoteKey = config.remoteKey

        val variantFromRemote = if (remoteKey != null) abTestProvider.getVariant(remoteKey) else null

        // A config with no defaultValue counts as true here.
        val defaultValueProvider = config.defaultValue?.invoke() ?: true

        val isSupported = isEnabledForVersion(config.name, config.version)

        val variantFromStorage = AppPreferences.getStringPreference(config.name)?.let {
            AbTestVariant.fromValue(it)
        }
        val variantFromOverride = developmentToggle.getFeatureOverride(config.name)?.let {
            AbTestVariant.fromValue(it)
        }

        var ourFallthroughValue: AbTestVariant

        // Precedence runs as follows: an unsupported version forces CONTROL, then a stored variant
        // wins, then a false default forces CONTROL, then the remote variant applies, and
        // otherwise TEST_1. Example: a supported version with nothing stored, a true default and
        // no remote answer gives TEST_1.
        when {
            !isSupported -> ourFallthroughValue = AbTestVariant.CONTROL
            variantFromStorage != null -> ourFallthroughValue = variantFromStorage
            !defaultValueProvider -> ourFallthroughValue = AbTestVariant.CONTROL
            else -> ourFallthroughValue = variantFromRemote ?: AbTestVariant.TEST_1
        }

        // A development override replaces every other source, including the version gate.
        val finalValue = variantFromOverride ?: ourFallthroughValue


        // hasAbTest only records whether the remote provider answered, even when storage or an
        // override decided the variant.
        return FeatureState(
                config.name,
                finalValue,
                variantFromRemote != null,
                variantFromOverride != null
        )
    }

    /**
     * A null version skips the check without logging. A string that is not three dot-separated
     * numbers makes Version throw IllegalArgumentException.
     */
    private fun isEnabledForVersion(feature: String, version: String?): Boolean {
        if (version == null) return true
        val enabledString = Version(version) <= currentVersion

        AppLogger.logDebug(TAG, "$feature is enabled for current release: $enabledString")
        return enabledString
    }

    companion object {
        private val TAG: String = FeatureToggle::class.java.simpleName
        fun create(context: Context): FeatureToggle {
            return FeatureToggle(
                    Version("2.1.0"),
                    DevelopmentToggle(context, false),
                    AbTestProviderInstance
            )
        }
    }
}
