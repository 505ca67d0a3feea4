package com.zentafen.android.networklib.model.data.whatif

/**
 * Plain result page: items, search type details, a total count, thumbnails and a call id. Nothing
 * here ties totalItems to items.size.
 */
data class WhatIfResults(
        val items: List<WhatIfItem>,
        val searchType: Int,
        val searchTypeDescription: String?,
        val searchTypeSummary: String?,
        val totalItems: Int,
        val thumbnails: List<String>,
        val callId: String?
)
