package com.zentafen.android.networklib.model.data.whatif

/**
 * Plain result entry holding a user id, a tracking id and a top-spot flag.
 */
data class WhatIfItem(
        val userId: String,
        val trackingId: String,
        val searchTypeTitle: String?,
        val isTopSpot: Boolean
)
