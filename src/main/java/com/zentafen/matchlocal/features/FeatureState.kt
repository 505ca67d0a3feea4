/*
 * Holds the resolved outcome for one feature. That outcome is its name, the chosen variant,
 * whether a remote test supplied a variant, and whether a development override was present.
 * Equality and hashing use those four constructor values, and enabled is derived from variant, so
 * it adds nothing to either.
 */
package com.zentafen.matchlocal.features

import com.zentafen.matchlocal.abtest.provider.AbTestVariant

class FeatureState(val name: String, val variant: AbTestVariant, val hasAbTest: Boolean, val hasDevelopmentOverride: Boolean) {

    // TODO: Do we need this in prod?
    val enabled: Boolean = variant != AbTestVariant.CONTROL

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FeatureState) return false

        if (name != other.name) return false
        if (variant != other.variant) return false
        if (hasAbTest != other.hasAbTest) return false
        if (hasDevelopmentOverride != other.hasDevelopmentOverride) return false

        return true
    }

    /**
     * Combines the fields with the multiplier 31, counting each boolean as 1 or 0, so states that
     * are equal also hash alike.
     */
    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + variant.hashCode()
        result = 31 * result + (if (hasAbTest) 1 else 0)
        result = 31 * result + (if (hasDevelopmentOverride) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "Feature(name=$name, variant=$variant, hasAbTest=$hasAbTest, hasDevelopmentOverride=$hasDevelopmentOverride)"
    }
}
