package com.zentafen.android.networklib.util

/**
 * Immutable pair of an attribute id and an icon id. As a data class, it compares and hashes by
 * both values.
 */
data class AttributeIcon(
        val attributeId: Int,
        val iconId: Int
)
