/*
 * Resolves a named A/B test to a variant using the test list stored in the default Realm.
 * getVariant opens a Realm instance, asks findTest for the matching entry, maps its variant name
 * through AbTestVariant.fromValue and closes the instance before returning. Every path that finds
 * no usable variant returns CONTROL.
 */
package com.zentafen.matchlocal.abtest.provider

import com.zentafen.android.networklib.model.AbTest
import com.zentafen.android.networklib.model.response.AbTestResult
import com.zentafen.matchlocal.logging.AppLogger
import io.realm.Realm

object AbTestProviderInstance : AbTestProvider {

    override fun getVariant(abTestName: String): AbTestVariant {
        val realm = Realm.getDefaultInstance()
        var variant: AbTestVariant = AbTestVariant.CONTROL
        val test = findTest(realm, abTestName)

        // A missing test, or one whose in-test flag is false, leaves the result at CONTROL.
        test?.let { item ->
            if (item.getmIsInTest()) {
                val abTestVariant = AbTestVariant.fromValue(item.getmVariantName())
                if (abTestVariant != null) {
                    variant = abTestVariant
                    AppLogger.logDebug(AbTestProviderInstance::class.java.simpleName, "$abTestName - variant: $variant")
                } else {
                    AppLogger.logInfo(AbTestProviderInstance::class.java.simpleName, "unknown variant: ${item.getmName()}, ${item.getmVariantName()}")
                }
            }
        }

        // Closed only after the last read of item, because objects read from a closed instance can
        // no longer be used.
        realm.close()
        return variant
    }

    /**
     * Scans only the first stored AbTestResult; when names repeat, the earliest match in its list
     * wins.
     */
    private fun findTest(realm: Realm, testName: String): AbTest? {
        val abTestResult = realm.where(AbTestResult::class.java).findFirst()
        var test: AbTest? = null
        if (abTestResult != null) {
            for (item in abTestResult.getmABTestList()) {
                if (item.getmName() == testName) {
                    test = item
                    break
                }
            }
            if (test == null)
                AppLogger.logDebug(AbTestProviderInstance::class.java.simpleName, "AB Test not found: $testName")
        } else
            AppLogger.logInfo(AbTestProviderInstance::class.java.simpleName, "No AB Tests not found: $testName")

        return test
    }
}
