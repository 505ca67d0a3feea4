/*
 * Carries one saved search's settings: boolean filters, integer fields, answer ids, a keyword and
 * a nested Location; no field is nullable, so every value must be supplied at construction.
 */
package com.zentafen.android.networklib.model.data.savedsearch

data class SavedSearchDetailsGet(
    val onlineOnly: Boolean,
    val photoOnly: Boolean,
    val gender: Int,
    val genderSeek: Int,
    val withinRadius: Int,
    val distanceUnit: Int,
    val lAge: Int,
    val uAge: Int,
    val heightUnit: Int,
    val lHeight: Int,
    val uHeight: Int,
    val answerIds: List<Int>,
    val keyword: String,
    val location: Location,
    val savedSearchId: Int,
    val savedSearchName: String,
    val savedSearchType: Int,
    val searchOn: Boolean
)
