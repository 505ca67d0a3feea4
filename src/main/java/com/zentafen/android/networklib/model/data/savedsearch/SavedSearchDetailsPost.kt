/*
 * Holds all the criteria of a saved search as one immutable value: filters, a place given by
 * codes, postal code or coordinates, sort order and paging limits.
 */
package com.zentafen.android.networklib.model.data.savedsearch

/**
 * As a data class it gets equals, hashCode, toString and copy built from every property, and
 * callers must pass all of them, since none has a default.
 */
data class SavedSearchDetailsPost(
    val answerIds: List<Int>,
    val chatOnly: Boolean,
    val cityCode: Int,
    val countryCode: Int,
    val distance: Int,
    val distanceUnit: Int,
    val gender: Int,
    val genderSeek: Int,
    val keyword: String,
    val lAge: Int,
    val latitude: Double,
    val lHeight: Int,
    val longitude: Double,
    val onlineOnly: Boolean,
    val orderBy: Int,
    val photoOnly: Boolean,
    val photoSize: Int,
    val postalCode: String,
    val savedSearchName: String,
    val searchOn: Boolean,
    val stateCode: Int,
    val uAge: Int,
    val uHeight: Int,
    val heightUnit: Int,
    val useCurrentLocation: Boolean,
    val pageIndex: Int,
    val pageSize: Int,
    val maxResults: Int
)
