/*
 * Holds one page of search profile items with its page index, page size, result counts and call
 * identifier.
 */
package com.zentafen.android.networklib.model.data.opensearch

data class SearchFeedResults(
    val callId: String,
    val items: List<SearchProfileItem>,
    val maxResults: Int,
    val pageIndex: Int,
    val pageSize: Int,
    val totalItems: Int
)
