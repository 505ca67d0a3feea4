package com.zentafen.matchlocal.features

import android.content.Context
import com.zentafen.matchlocal.logging.AppLogger
import java.util.Properties

/**
 * Exposes a way to override feature configs during development builds.
 */
class DevelopmentToggle(context: Context, private val debugBuild: Boolean) {

    private val overrideProperties: Properties = Properties()

    init {
        // Non-debug builds never read the asset, so no override is ever loaded.
        if (debugBuild) {
            try {
                context.assets.open("feature.properties").use { inputStream ->
                    AppLogger.logDebug(TAG, "loading properties into developmentOverrideMap")
                    overrideProperties.load(inputStream)
                }
            } catch (e: Exception) {
                AppLogger.logDebug(TAG, "Exception occurred: " + e.message)
                AppLogger.logDebug(TAG, "Clearing all properties in developmentOverrideMap.")
                // A missing or unreadable file ends up here. Any partially loaded entries are
                // discarded, so overrides apply in full or not at all.
                overrideProperties.clear()
            }
        }
    }

    /**
     * Checks the properties file for a feature setting. If and only if this is a debug build and has the supplied feature name
     * in the properties file, it will return non-null.
     */
    fun getFeatureOverride(featureName: String): String? {
        return if (debugBuild) {
            AppLogger.logDebug(TAG, "looking up property (" + featureName + ") in developmentOverrideMap")
            // Values loaded by Properties from a file are Strings, and an absent key gives null.
            overrideProperties[featureName] as String?
        } else {
            AppLogger.logDebug(TAG, "This is not a debug build. Unable to look up property ($featureName).")
            null
        }
    }

    companion object {

        private val TAG: String = DevelopmentToggle::class.java.simpleName
    }
}
