/*
 * Groups a list of RecommendedItem entries with integer counts, state and search-type values; only
 * the three String fields may be null.
 */
package com.zentafen.android.networklib.model.data.recommended

data class RecommendedResults(
    val items: List<RecommendedItem>,
    val maxResults: Int,
    val resultState: Int,
    val searchType: Int,
    val searchTypeDescription: String?,
    val searchTypeSummary: String?,
    val totalItems: Int,
    val callId: String?
)
