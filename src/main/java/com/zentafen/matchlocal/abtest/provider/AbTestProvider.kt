/*
 * Contract for resolving an A/B test name to the variant to use.
 */
package com.zentafen.matchlocal.abtest.provider

interface AbTestProvider {
    fun getVariant(abTestName: String): AbTestVariant
}
