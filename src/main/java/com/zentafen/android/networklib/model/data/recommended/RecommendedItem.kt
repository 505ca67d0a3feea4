/*
 * Holds one recommended user entry; equality and copy cover all four fields.
 */
package com.zentafen.android.networklib.model.data.recommended

data class RecommendedItem(
    val userId: String,
    val trackingId: String,
    val searchTypeTitle: String?,
    val isTopSpot: Boolean
)
