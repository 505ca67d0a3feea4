/*
 * Fixed set of A/B variants, each matched to a lowercase value string.
 */
package com.zentafen.matchlocal.abtest.provider

enum class AbTestVariant(val value: String) {

    CONTROL("control"),
    TEST_1("test1"),
    TEST_2("test2"),
    TEST_3("test3"),
    TEST_4("test4");

    companion object {
        /**
         * Keyed by the lowercase values, so fromValue turns "Test1" into TEST_1 after lowercasing
         * it.
         */
        private val variantsByName = AbTestVariant.values().associateBy { it.value }

        // Empty names map to CONTROL, unknown names to null
        fun fromValue(type: String?) = when {
            type.isNullOrEmpty() -> AbTestVariant.CONTROL
            else -> variantsByName.get(type.toLowerCase())
        }
    }
}
