/*
 * Groups a location's codes: cityCode holds a list, the others single values.
 */
package com.zentafen.android.networklib.model.data.savedsearch

data class Location(
    val cityCode: List<Int>,
    val stateCode: Int,
    val countryCode: Int,
    val postalCode: String
)
